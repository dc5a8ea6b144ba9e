/*
 * Lazily creates one HandlerThread named sdk-handler and a Handler on its looper; every later call
 * returns that same Handler.
 */
package app.sdk.lib.core.prefs;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The SDK's own background thread, started on first use.
 */
public final class HandlerHolder {
    private static Handler handler;

    private HandlerHolder() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("sdk-handler");
            // The thread must be started before getLooper, which waits until the thread's looper
            // is ready.
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
