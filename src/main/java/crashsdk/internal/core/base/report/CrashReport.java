package crashsdk.internal.core.base.report;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One crash report: the crashed thread, its throwable (null for a custom report) and the JSON
 * fields that the providers add.
 */
public class CrashReport {
    private final JSONObject json = new JSONObject();
    private final Thread thread;
    private final Throwable throwable;

    public CrashReport(Thread thread, Throwable throwable) {
        this.thread = thread;
        this.throwable = throwable;
    }

    public Thread getThread() {
        return thread;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public CrashReport put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }
}
