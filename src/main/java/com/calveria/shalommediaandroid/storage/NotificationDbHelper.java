/*
 * Stores reminders in a one-table SQLite database keyed by the program's title key, with the time
 * in epoch milliseconds. Each method opens the database through the helper, does one operation and
 * closes it. getAllNotifications returns the reminders earliest first.
 */
package com.calveria.shalommediaandroid.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calveria.shalommediaandroid.models.Notification;

import java.util.ArrayList;
import java.util.Date;

/**
 * The reminders, one row per program title key, with the start time in milliseconds. Callers
 * make a new helper for each use, so each call closes the database again.
 */
public class NotificationDbHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notifications.db";
    /**
     * SQLiteOpenHelper compares this number with the one stored in the file to choose between
     * onCreate and onUpgrade.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NOTIFICATIONS = "notifications";
    private static final String KEY_NAME = "name";
    private static final String KEY_TIME = "time";

    public NotificationDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The name is the primary key, so there is at most one reminder per title key.
        db.execSQL("CREATE TABLE " + TABLE_NOTIFICATIONS + " (" + KEY_NAME + " TEXT PRIMARY KEY, " + KEY_TIME + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves a reminder; a reminder of the same name is replaced.
     */
    public void addNotification(Notification notification) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, notification.getName());
        // Converts the Date to epoch milliseconds, so the reminder's time must be set before this
        // call.
        values.put(KEY_TIME, notification.getTime().getTime());
        // CONFLICT_REPLACE removes any row with the same name before inserting, so saving a
        // program again updates its time.
        getWritableDatabase().insertWithOnConflict(TABLE_NOTIFICATIONS, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        close();
    }

    public ArrayList<Notification> getAllNotifications() {
        ArrayList<Notification> notifications = new ArrayList<>();
        // Ordering by the time column puts the earliest reminder first.
        Cursor cursor = getReadableDatabase().query(TABLE_NOTIFICATIONS, null, null, null, null, null, KEY_TIME);
        while (cursor.moveToNext()) {
            Notification notification = new Notification();
            notification.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
            // Turns the stored milliseconds back into a Date, the reverse of addNotification.
            notification.setTime(new Date(cursor.getLong(cursor.getColumnIndex(KEY_TIME))));
            notifications.add(notification);
        }
        cursor.close();
        close();
        return notifications;
    }

    public void deleteWhere(String name) {
        // The name is bound as an argument, so quotes in a title need no escaping. A name with no
        // row deletes nothing.
        getWritableDatabase().delete(TABLE_NOTIFICATIONS, KEY_NAME + " = ?", new String[]{name});
        close();
    }
}
