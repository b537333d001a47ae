/*
 * Stores network name and password pairs in one SQLite table with an autoincrement id plus
 * creation and update times. saveWifi looks for a row with the same name and password and inserts
 * only when none is found, so saving the same pair twice adds one row. The schema is at version 1.
 */
package app.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import wifi.model.WifiRecord;

public class WifiPasswordDbHelper extends SQLiteOpenHelper {
    /**
     * Instance field initializers run in the order written, so these names must stay above
     * createSql and dropSql; moved below them, they would still be null when those strings are
     * built.
     */
    public String tableName = "wifiPassword";
    public String idColumn = "id";
    public String ssidColumn = "SSID";
    public String passwordColumn = "password";
    public String timeCreateColumn = "timeCreate";
    public String timeUpdateColumn = "timeUpdate";
    /**
     * Under SQLite's type rules a column declared LONG gets NUMERIC affinity, which keeps
     * whole-number times as integers.
     */
    public String createSql = ("CREATE TABLE " + this.tableName + " (" + this.idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " + this.ssidColumn + " TEXT, " + this.passwordColumn + " TEXT, " + this.timeCreateColumn + " LONG, " + this.timeUpdateColumn + " LONG);");
    public String dropSql = ("DROP TABLE IF EXISTS " + this.tableName);

    public WifiPasswordDbHelper(Context context) {
        // In the app's own databases folder, which other apps cannot read
        super(context, "ExampleWPR", null, 1);
    }

    public void saveWifi(WifiRecord wifi) {
        String ssid = wifi.ssid;
        String password = wifi.password;
        // Insert only when no record with the same SSID and password exists yet
        Cursor cursor = getWritableDatabase().rawQuery("SELECT * FROM " + this.tableName + " WHERE " + this.ssidColumn + " = ? AND " + this.passwordColumn + " = ? ORDER BY " + this.idColumn + " DESC LIMIT 1", new String[]{String.valueOf(ssid), String.valueOf(password)});
        // Only the match count is needed, and the cursor is closed before any insert.
        boolean exist = cursor.getCount() > 0;
        cursor.close();
        if (!exist) {
            // Failures caught here are only printed, so the caller gets no sign that a row was not
            // written.
            try {
                SQLiteDatabase database = getWritableDatabase();
                ContentValues data = new ContentValues();
                data.put(this.ssidColumn, wifi.ssid);
                data.put(this.passwordColumn, wifi.password);
                // Both times are stored as the record holds them; nothing here stamps the current
                // time.
                data.put(this.timeCreateColumn, wifi.timeCreated);
                data.put(this.timeUpdateColumn, wifi.timeUpdated);
                database.insert(this.tableName, null, data);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // The table is dropped before it is recreated, so every stored row is lost on any version
        // change.
        database.execSQL(this.dropSql);
        database.execSQL(this.createSql);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(this.createSql);
    }
}
