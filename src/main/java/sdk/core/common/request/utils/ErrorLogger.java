/*
 * Logs any throwable at error level under the "sdk" tag, with its stack trace.
 */
package sdk.core.common.request.utils;

import android.util.Log;

public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable th) {
        Log.e("sdk", "error", th);
    }
}
