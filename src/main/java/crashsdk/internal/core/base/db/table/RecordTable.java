/*
 * Stores key/value records in one SQLite table, created by the CREATE statement. Both methods
 * catch every Throwable and pass it to ErrorLogger, so a failed insert or query never reaches the
 * caller.
 */
package crashsdk.internal.core.base.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import crashsdk.internal.core.base.db.model.RecordWriter;
import sdk.core.common.request.utils.ErrorLogger;

/**
 * The records table; a database that failed to open (null) stores and finds nothing.
 */
public class RecordTable {
    public static final String NAME = "records";
    /**
     * created_at holds milliseconds since the epoch, as RecordWriter.toValues fills it in.
     */
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS " + NAME
            + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, record_key TEXT, record_value TEXT, created_at INTEGER)";

    public void insert(SQLiteDatabase db, RecordWriter recordWriter) {
        try {
            db.insert(NAME, null, recordWriter.toValues());
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
    }

    public boolean exists(SQLiteDatabase db, String key) {
        // The limit "1" stops at the first match; insert never checks for an existing key, so one
        // key may have several rows.
        try (Cursor cursor = db.query(NAME, new String[]{"_id"}, "record_key = ?", new String[]{key},
                null, null, null, "1")) {
            return cursor.moveToFirst();
        } catch (Throwable th) {
            ErrorLogger.log(th);
            // A failed query counts as "not found".
            return false;
        }
    }
}
