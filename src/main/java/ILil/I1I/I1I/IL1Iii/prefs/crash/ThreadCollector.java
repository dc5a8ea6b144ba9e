/*
 * Snapshots every live thread from Thread.getAllStackTraces into a JSON array of objects holding
 * the thread's name, its state name such as RUNNABLE, and its frames as strings.
 */
package ILil.I1I.I1I.IL1Iii.prefs.crash;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Lists the live threads with their state and stacks.
 */
public class ThreadCollector {
    private final Context context;

    public ThreadCollector(Context context) {
        this.context = context;
    }

    public JSONArray collect() {
        JSONArray threads = new JSONArray();
        // Threads come in the map's entry order, which is not fixed.
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            JSONArray stack = new JSONArray();
            for (StackTraceElement element : entry.getValue()) {
                stack.put(element.toString());
            }
            // A JSONException drops only this thread's entry; the other threads are still
            // collected.
            try {
                threads.put(new JSONObject().put("name", entry.getKey().getName())
                        .put("state", entry.getKey().getState().name()).put("stack", stack));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return threads;
    }
}
