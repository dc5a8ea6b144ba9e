package app.sdk.lib.core.probe;

import ILil.I1I.I1I.IL1Iii.prefs.crash.CrashContextAssembly;
import app.sdk.core.CrashType;
import app.sdk.core.EventCallback;
import app.sdk.core.EventReporter;
import app.sdk.core.SdkGlobals;
import crashsdk.internal.core.base.report.CrashReport;

/**
 * Installs the registered probes and hands each crash report on: assembled for its type, saved and
 * sent, then told to the registered callback.
 */
public final class ProbeHub {
    private static final ProbeHub INSTANCE = new ProbeHub();

    private ProbeHub() {
    }

    public static ProbeHub getInstance() {
        return INSTANCE;
    }

    public void register(ExceptionProbe probe) {
        probe.install();
    }

    /** Reports the message as a CUSTOM_JAVA crash of the calling thread. */
    public static void report(String msg) {
        getInstance().dispatch(CrashType.CUSTOM_JAVA, new CrashReport(Thread.currentThread(), null).put("message", msg));
    }

    void dispatch(CrashType crashType, CrashReport report) {
        CrashReport assembled = CrashContextAssembly.getInstance().assemble(crashType, report);
        EventReporter.getInstance().sendDirect(assembled.getJson());
        EventCallback callback = SdkGlobals.getRegistry().getCallback();
        if (callback != null) {
            callback.onEvent(crashType, assembled.getJson());
        }
    }
}
