package app.sdk.lib.core.probe;

import android.content.Context;

import app.sdk.core.CrashType;
import crashsdk.internal.core.base.report.CrashReport;

/**
 * Catches uncaught exceptions once ProbeHub registers it: reports each as a JAVA crash, then passes
 * it on to the handler that was there before.
 */
public class ExceptionProbe implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private Thread.UncaughtExceptionHandler previous;

    public ExceptionProbe(Context context) {
        this.context = context;
    }

    void install() {
        previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            ProbeHub.getInstance().dispatch(CrashType.JAVA, new CrashReport(thread, throwable));
        } catch (Throwable ignored) {
            // The crash still goes on to the previous handler.
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
