package crashsdk.internal.core.base.db.model;

import android.content.ContentValues;

/**
 * A record to store: a key, a value and the time it was made.
 */
public class RecordWriter {
    private final String key;
    private final String value;

    public RecordWriter(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public ContentValues toValues() {
        ContentValues values = new ContentValues();
        values.put("record_key", key);
        values.put("record_value", value);
        values.put("created_at", System.currentTimeMillis());
        return values;
    }
}
