/*
 * A process-wide singleton that appends one "debug" log line with the cached device id and the
 * configured endpoint the first time start is called.
 */
package app.sdk.lib.core.debug;

import android.annotation.SuppressLint;
import android.content.Context;

import app.sdk.core.SdkGlobals;
import sdk.core.common.request.utils.FileUtils;

/**
 * Debug mode: writes the SDK's settings to its log file once started.
 */
public final class DebugTool {
    @SuppressLint("StaticFieldLeak")
    private static DebugTool instance;
    private final Context context;
    private boolean started;

    private DebugTool(Context context) {
        this.context = context;
    }

    /**
     * The first caller's context is kept for good; contexts passed in later calls are ignored.
     */
    public static synchronized DebugTool getInstance(Context context) {
        if (instance == null) {
            instance = new DebugTool(context);
        }
        return instance;
    }

    public synchronized void start() {
        // The flag is checked and set under the same lock, so repeat or concurrent calls do not
        // write the line again.
        if (started) return;
        started = true;
        FileUtils.appendLog(context, "debug", "start device_id=" + SdkGlobals.getCacheStore().getDeviceId()
                + " endpoint=" + SdkGlobals.getConfig().getEndpoint());
    }
}
