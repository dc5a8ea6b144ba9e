/*
 * Converts dp to pixels by the display density; for example, 8 dp at density 2 gives 16 pixels.
 */
package lib.ui.template.render.util;

import android.content.Context;

public class DimenUtils {
    /** dp to pixels. */
    public static float dp(Context context, float value) {
        return value * context.getResources().getDisplayMetrics().density;
    }
}
