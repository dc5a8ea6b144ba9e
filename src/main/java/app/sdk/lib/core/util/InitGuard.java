package app.sdk.lib.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * The SDK starts in the app's main process only; other processes of the app skip its init.
 */
public final class InitGuard {

    private InitGuard() {
    }

    public static boolean shouldSkip(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return !context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
