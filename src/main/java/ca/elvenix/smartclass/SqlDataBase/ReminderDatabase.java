/*
 * Local SQLite store of the appointment reminders the teacher has set on this device. Each row ties
 * an appointment and a user to the id of the scheduled notification; that id is the row's own
 * auto-increment key, so it is never 0. Values always go into the SQL as bound parameters.
 */
package ca.elvenix.smartclass.SqlDataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class ReminderDatabase extends SQLiteOpenHelper {

    private static final String TAG = ReminderDatabase.class.getSimpleName();

    private static final String DATABASE_NAME = "reminders.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_REMINDERS = "reminders";
    private static final String KEY_NOTIFICATION_ID = "notification_id";
    private static final String KEY_APPOINTMENT_ID = "appointment_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CREATED_ON = "created_on";

    public ReminderDatabase(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_REMINDERS + " ("
                + KEY_NOTIFICATION_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_APPOINTMENT_ID + " TEXT NOT NULL, "
                + KEY_USER_ID + " TEXT NOT NULL, "
                + KEY_CREATED_ON + " INTEGER NOT NULL, "
                + "UNIQUE (" + KEY_APPOINTMENT_ID + ", " + KEY_USER_ID + "))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_REMINDERS);
        onCreate(db);
    }

    /**
     * Number of reminders stored on this device, for every user.
     */
    public int getRemindersCount() {
        return count(null, null);
    }

    /**
     * Number of reminders of this user for this appointment: 0 when none is set, otherwise 1.
     */
    public int getReminderCountById(String appointmentId, String userId) {
        return count(KEY_APPOINTMENT_ID + " = ? AND " + KEY_USER_ID + " = ?",
                new String[]{nonNull(appointmentId), nonNull(userId)});
    }

    /**
     * The notification id of this user's reminder for the appointment. When there is none yet, the
     * reminder is recorded now and its new id returned, so the caller can schedule under it. 0 means
     * the database could not be read or written.
     */
    public int getReminderNotificationId(String appointmentId, String userId) {
        String[] args = {nonNull(appointmentId), nonNull(userId)};
        try {
            SQLiteDatabase db = getWritableDatabase();
            Cursor cursor = db.query(TABLE_REMINDERS, new String[]{KEY_NOTIFICATION_ID},
                    KEY_APPOINTMENT_ID + " = ? AND " + KEY_USER_ID + " = ?", args,
                    null, null, null, "1");
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getInt(0);
                }
            } finally {
                cursor.close();
            }
            ContentValues values = new ContentValues();
            values.put(KEY_APPOINTMENT_ID, args[0]);
            values.put(KEY_USER_ID, args[1]);
            values.put(KEY_CREATED_ON, System.currentTimeMillis());
            long id = db.insert(TABLE_REMINDERS, null, values);
            return id > 0 && id <= Integer.MAX_VALUE ? (int) id : 0;
        } catch (SQLException e) {
            Log.e(TAG, "getReminderNotificationId: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Forgets the reminder scheduled under this notification id, once it has been cancelled.
     */
    public void deleteReminder(int notificationId) {
        try {
            getWritableDatabase().delete(TABLE_REMINDERS, KEY_NOTIFICATION_ID + " = ?",
                    new String[]{String.valueOf(notificationId)});
        } catch (SQLException e) {
            Log.e(TAG, "deleteReminder: " + e.getMessage());
        }
    }

    private int count(String selection, String[] args) {
        try {
            Cursor cursor = getReadableDatabase().query(TABLE_REMINDERS, new String[]{"COUNT(*)"},
                    selection, args, null, null, null);
            try {
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
            }
        } catch (SQLException e) {
            Log.e(TAG, "count: " + e.getMessage());
            return 0;
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
