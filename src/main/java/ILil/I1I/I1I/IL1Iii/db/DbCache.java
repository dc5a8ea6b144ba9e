/*
 * Keeps one process-wide SQLite database and record table behind a lazily created singleton.
 * Callers get the instance, call init with a context to open the database, then write records with
 * insert or look them up by key with exists.
 */
package ILil.I1I.I1I.IL1Iii.db;

import sdk.core.common.request.utils.ErrorLogger;
import crashsdk.internal.core.base.db.table.RecordTable;
import crashsdk.internal.core.base.db.model.RecordWriter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbCache {
    /**
     * The field is volatile so that the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    private static volatile DbCache instance;
    private SQLiteDatabase database;
    private RecordTable table;

    private DbCache() {
    }

    public static DbCache getInstance() {
        if (instance == null) {
            synchronized (DbCache.class) {
                if (instance == null) {
                    instance = new DbCache();
                }
            }
        }
        return instance;
    }

    /**
     * Until init runs, the table is null, so inserts are dropped and exists returns false.
     * Synchronizing both methods makes writes and lookups on the shared database take turns.
     */
    public synchronized void insert(RecordWriter recordWriter) {
        if (table != null) {
            table.insert(database, recordWriter);
        }
    }

    public void init(Context context) {
        try {
            database = new DbOpenHelper(context).getWritableDatabase();
        } catch (Throwable th) {
            ErrorLogger.log(th);
        }
        // The table is created even if opening the database failed.
        table = new RecordTable();
    }

    public synchronized boolean exists(String key) {
        if (table != null) {
            return table.exists(database, key);
        }
        return false;
    }
}
