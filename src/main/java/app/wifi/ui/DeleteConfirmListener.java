package app.wifi.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.database.WifiPasswordDbHelper;
import wifi.model.WifiRecord;

/**
 * Runs when deletion is confirmed. It removes the matching database rows and the list entry at the
 * stored position.
 */
public class DeleteConfirmListener implements View.OnClickListener {
    public final ItemMenuClickListener menuListener;
    public final WifiRecord wifiRecord;

    public DeleteConfirmListener(ItemMenuClickListener menuListener, WifiRecord wifiRecord) {
        this.menuListener = menuListener;
        this.wifiRecord = wifiRecord;
    }

    @Override
    public void onClick(View v) {
        WifiPasswordDbHelper dbHelper = new WifiPasswordDbHelper(menuListener.popupListener.fragment.activity);
        // The record's id is matched as a LIKE pattern against the id column.
        String selectQuery = "SELECT * FROM " + dbHelper.tableName
                + " WHERE " + dbHelper.idColumn + " LIKE ?";
        //Getting wifi collection to be deleted
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // a null value is left unbound, which SQLite treats as NULL
        Cursor cursor = db.rawQuery(selectQuery, wifiRecord.id != null ? new String[]{wifiRecord.id} : null);
        //Executing Delete Operation
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int i = 0;
            int recordCount = cursor.getCount();      // total {count} records
            while (!cursor.isAfterLast()) {
                // i counts deleted rows and is capped at the row count read before the loop.
                if (i < recordCount) {
                    // Each row is deleted by comparing the value in its first column with the id
                    // column.
                    db.delete(dbHelper.tableName, dbHelper.idColumn + "=?", new String[]{cursor.getString(0)});
                    i++;
                    cursor.moveToNext();
                } else {
                    break;
                }
            }
        }
        cursor.close();
        dbHelper.close();

        // The entry is removed by position whether or not any row matched.
        menuListener.popupListener.fragment.savedList.remove(menuListener.position);
        menuListener.popupListener.fragment.adapter.notifyDataSetChanged();

    }
}
