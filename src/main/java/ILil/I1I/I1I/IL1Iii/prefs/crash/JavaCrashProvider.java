/*
 * Puts the uncaught throwable's printed trace, causes included, under "stack" and the name of the
 * thread it ended under "crash_thread".
 */
package ILil.I1I.I1I.IL1Iii.prefs.crash;

import app.sdk.core.CrashType;
import crashsdk.internal.core.base.report.CrashReport;

import android.content.Context;

/** An uncaught exception: the throwable's stack and the thread it ended. */
public class JavaCrashProvider extends CrashProvider {

    public JavaCrashProvider(Context context, StackCollector stackCollector, ThreadCollector threadCollector) {
        super(context, stackCollector, threadCollector, CrashType.JAVA);
    }

    @Override
    protected void addStack(CrashReport report) {
        // Uses the throwable, not the thread's current stack, because by the time the handler runs
        // the thread's stack is the handler's, not where the exception was thrown.
        report.put("stack", stackCollector.getStackTrace(report.getThrowable()))
                .put("crash_thread", report.getThread().getName());
    }
}
