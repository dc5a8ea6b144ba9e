package app.sdk.lib.core.util;

import android.app.Application;
import android.content.Context;

/**
 * The SDK starts in the app's main process only; other processes skip its init.
 */
public final class InitGuard {

    private InitGuard() {
    }

    public static boolean shouldSkip(Context context) {
        return !context.getPackageName().equals(Application.getProcessName());
    }
}
