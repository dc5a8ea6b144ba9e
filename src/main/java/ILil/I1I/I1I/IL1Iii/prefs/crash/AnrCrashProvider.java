/*
 * Puts the main thread's stack as text under "stack" in an ANR report, taken at the moment the
 * report is assembled.
 */
package ILil.I1I.I1I.IL1Iii.prefs.crash;

import app.sdk.core.CrashType;
import crashsdk.internal.core.base.report.CrashReport;

import android.content.Context;
import android.os.Looper;

/** An unanswering app: the main thread's current stack. */
public class AnrCrashProvider extends CrashProvider {

    public AnrCrashProvider(Context context, StackCollector stackCollector, ThreadCollector threadCollector) {
        super(context, stackCollector, threadCollector, CrashType.ANR);
    }

    @Override
    protected void addStack(CrashReport report) {
        // Looper.getMainLooper().getThread() gives the UI thread whichever thread calls this, so
        // the trace shows where the main thread is at that moment.
        report.put("stack", stackCollector.getStackTrace(Looper.getMainLooper().getThread()));
    }
}
