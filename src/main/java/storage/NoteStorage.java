package storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oblatec.note.App;
import com.oblatec.note.response.NormalNoteBean;

import java.util.ArrayList;
import java.util.Date;

/**
 * The notes kept on this device, in the app's own SQLite database; each row holds the note's rows as
 * JSON (note_content) and the time it was last saved or viewed (updated_date).
 */
public final class NoteStorage extends SQLiteOpenHelper {

    /** List orders: newest first, last saved or viewed first, by title, oldest first. */
    public static final String[] ORDERS = {"created_date DESC", "updated_date DESC", "note_title", "created_date"};
    private static final String TABLE = "note";
    private static NoteStorage instance;
    private static Context owner;

    private NoteStorage(Context context) {
        super(context, "note.db", null, 1);
    }

    private static synchronized SQLiteDatabase db() {
        // A new application context (a restart under test) opens its own database.
        if (owner != App.context) {
            if (instance != null) {
                instance.close();
            }
            owner = App.context;
            instance = new NoteStorage(App.context);
        }
        // getWritableDatabase creates note.db on first use and runs onCreate then.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Version 1 schema; onCreate runs only when note.db does not exist yet.
        db.execSQL("CREATE TABLE " + TABLE + " (note_id TEXT PRIMARY KEY, user_uuid TEXT, note_type INTEGER,"
                + " note_title TEXT, note_content TEXT, created_date INTEGER, updated_date INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores note under noteId (a note already stored under it is replaced). */
    public static void insert(NormalNoteBean note, String noteId) {
        // The bean's own id is set too, so the caller sees noteId on it.
        note.setNote_id(noteId);
        ContentValues values = values(note);
        values.put("note_id", noteId);
        values.put("user_uuid", note.getUser_uuid());
        // Kept from the note when it has one, so a replaced row keeps its creation time; otherwise
        // now.
        values.put("created_date", note.getCreated_date() == null ? System.currentTimeMillis() : note.getCreated_date().getTime());
        db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes the title, type and content of note into the note stored under noteId. */
    public static void update(NormalNoteBean note, String noteId) {
        // Leaves user_uuid and created_date as they are; an unknown noteId changes no row and adds
        // none.
        db().update(TABLE, values(note), "note_id = ?", new String[]{noteId});
    }

    public static void delete(String noteId) {
        db().delete(TABLE, "note_id = ?", new String[]{noteId});
    }

    /** Deletes every stored note (log out). */
    public static void deleteAll() {
        db().delete(TABLE, null, null);
    }

    public static int countNotes(String userId) {
        try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + TABLE + " WHERE user_uuid = ?", new String[]{userId})) {
            // No matching rows gives 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** The note stored under noteId with its rows restored, or null. */
    public static NormalNoteBean find(String noteId) {
        ArrayList<NormalNoteBean> list = query("note_id = ?", noteId, null);
        // note_id is the primary key, so at most one row matches.
        return list.isEmpty() ? null : list.get(0);
    }

    /** The notes of user userId in one of the ORDERS. */
    public static ArrayList<NormalNoteBean> list(String userId, int order) {
        // order must be 0 to 3; any other index throws ArrayIndexOutOfBoundsException.
        return query("user_uuid = ?", userId, ORDERS[order]);
    }

    private static ArrayList<NormalNoteBean> query(String where, String arg, String orderBy) {
        ArrayList<NormalNoteBean> list = new ArrayList<>();
        try (Cursor c = db().query(TABLE, new String[]{"note_id", "user_uuid", "note_type", "note_title",
                "note_content", "created_date"}, where, new String[]{arg}, null, null, orderBy)) {
            while (c.moveToNext()) {
                NormalNoteBean note = new NormalNoteBean();
                note.setNote_id(c.getString(0));
                note.setUser_uuid(c.getString(1));
                note.setNote_type(c.getInt(2));
                note.setNote_title(c.getString(3));
                note.setNote_content(c.getString(4));
                note.setCreated_date(new Date(c.getLong(5)));
                // Rebuilds the note's rows from the JSON just read.
                note.content_to_list();
                list.add(note);
            }
        }
        return list;
    }

    private static ContentValues values(NormalNoteBean note) {
        ContentValues values = new ContentValues();
        values.put("note_type", note.getNote_type());
        values.put("note_title", note.getNote_title());
        values.put("note_content", note.getNote_content());
        // Every insert and update stamps updated_date with now, which ORDERS[1] sorts by.
        values.put("updated_date", System.currentTimeMillis());
        return values;
    }
}
