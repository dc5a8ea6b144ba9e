/*
 * Opens the SQLite file sdk_records.db at schema version 1 and creates the records table from
 * RecordTable.CREATE the first time the file is made.
 */
package ILil.I1I.I1I.IL1Iii.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import crashsdk.internal.core.base.db.table.RecordTable;

public class DbOpenHelper extends SQLiteOpenHelper {

    public DbOpenHelper(Context context) {
        super(context, "sdk_records.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(RecordTable.CREATE);
    }

    /**
     * Empty: with the version fixed at 1 this does not run, and raising the version would leave
     * the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
