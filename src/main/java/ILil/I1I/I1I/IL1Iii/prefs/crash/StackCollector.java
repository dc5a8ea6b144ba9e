/*
 * Turns stacks into text in two forms: a throwable's printStackTrace output with its cause chain,
 * or a thread's name followed by one tab-indented "at" line per frame.
 */
package ILil.I1I.I1I.IL1Iii.prefs.crash;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes stacks as text: a throwable's with its causes, or a thread's current one.
 */
public class StackCollector {
    private final Context context;

    public StackCollector(Context context) {
        this.context = context;
    }

    public String getStackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        // printStackTrace writes through the PrintWriter into the StringWriter, so nothing goes to
        // stderr.
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    public String getStackTrace(Thread thread) {
        // Thread.getStackTrace is a snapshot; an empty array, as for a thread that is not alive,
        // gives just the name line.
        StringBuilder text = new StringBuilder(thread.getName()).append('\n');
        for (StackTraceElement element : thread.getStackTrace()) {
            text.append("\tat ").append(element).append('\n');
        }
        return text.toString();
    }
}
