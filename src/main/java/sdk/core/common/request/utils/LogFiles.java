/*
 * Builds the path of the SDK log file, sdk.log inside an sdk_log folder under the app's files
 * directory. No file or folder is created.
 */
package sdk.core.common.request.utils;

import android.content.Context;

import java.io.File;

public final class LogFiles {

    private LogFiles() {
    }

    public static File getFile(Context context) {
        return new File(new File(context.getFilesDir(), "sdk_log"), "sdk.log");
    }
}
