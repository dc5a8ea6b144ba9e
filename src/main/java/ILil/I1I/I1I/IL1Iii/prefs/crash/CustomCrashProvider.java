/*
 * Puts the current stack of the thread stored in a CUSTOM_JAVA report under "stack".
 */
package ILil.I1I.I1I.IL1Iii.prefs.crash;

import app.sdk.core.CrashType;
import crashsdk.internal.core.base.report.CrashReport;

import android.content.Context;

/** A reported message: the stack of the thread that reported it. */
public class CustomCrashProvider extends CrashProvider {

    public CustomCrashProvider(Context context, StackCollector stackCollector, ThreadCollector threadCollector) {
        super(context, stackCollector, threadCollector, CrashType.CUSTOM_JAVA);
    }

    @Override
    protected void addStack(CrashReport report) {
        // ProbeHub.report stores the calling thread and assembles on it, so this trace is that
        // thread's own, taken while it builds the report.
        report.put("stack", stackCollector.getStackTrace(report.getThread()));
    }
}
