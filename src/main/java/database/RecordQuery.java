package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblatec.note.App;

import java.util.ArrayList;

import model.UserRecord;

/**
 * The users that signed in on this device (newest first), kept in the app's own SQLite database.
 */
public final class RecordQuery extends SQLiteOpenHelper {

    private static final String TABLE = "user_record";
    private static RecordQuery instance;

    private RecordQuery(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version alone would not change the
        // table.
        super(context, "user_record.db", null, 1);
    }

    /**
     * synchronized so two threads cannot each make an instance; the helper reuses its open
     * database across calls.
     */
    private static synchronized SQLiteDatabase db() {
        if (instance == null) {
            instance = new RecordQuery(App.context);
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // uuid is UNIQUE, so a plain second insert of the same uuid fails; save deletes first for
        // that reason.
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, uuid TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The records matching the SQL condition where (e.g. "1=1"), newest first.
     */
    public static ArrayList<UserRecord> query(String where) {
        ArrayList<UserRecord> list = new ArrayList<>();
        // where must be a complete SQL condition with no ? arguments; null matches every row. The
        // highest id comes first.
        try (Cursor c = db().query(TABLE, new String[]{"uuid"}, where, null, null, null, "id DESC")) {
            while (c.moveToNext()) {
                UserRecord record = new UserRecord();
                record.uuid = c.getString(0);
                list.add(record);
            }
        }
        return list;
    }

    /**
     * Records that user uuid signed in here; a known uuid moves to the front.
     */
    public static void save(String uuid) {
        SQLiteDatabase db = db();
        // Deleting, then inserting, gives the uuid a new, highest id, so query lists it first.
        db.delete(TABLE, "uuid = ?", new String[]{uuid});
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        db.insert(TABLE, null, values);
    }
}
