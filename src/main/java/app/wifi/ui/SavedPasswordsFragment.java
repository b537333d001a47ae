/*
 * Shows the stored Wi-Fi records in a full-screen dialog list, with an empty-state view and a
 * banner ad loaded on resume. loadSavedPasswords reads every row of the password table into a
 * fresh list and adapter, in the order chosen by sortMode. The header icons and the list item
 * listener each receive this fragment as owner. Each load replaces savedList and adapter rather
 * than updating the existing ones.
 */
package app.wifi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import app.adapter.WifiPasswordAdapter;
import app.database.WifiPasswordDbHelper;
import wifi.model.WifiRecord;
import app.util.AppUtils;
import app.util.ToolbarHelper;

import androidx.fragment.app.DialogFragment;

public class SavedPasswordsFragment extends DialogFragment {

    public Dialog dialog;
    public Activity activity;

    public ListView listView;
    public WifiPasswordAdapter adapter;
    public ArrayList<WifiRecord> savedList;

    /**
     * loadSavedPasswords compares sortMode with the three constants below. 1 gives newest id first
     * (the default), 2 gives oldest id first, 3 sorts by SSID; any other value also falls through
     * to the SSID order.
     */
    public int sortMode = 1;
    public int sortAscMode = 2;
    public int sortDescMode = 1;
    public int sortNameMode = 3;

    public SavedPasswordsFragment() {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        activity = getActivity();
        dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_listview);
        dialog.show();

        listView = (ListView) dialog.findViewById(R.id.lv);
        ToolbarHelper.setupHeaderWithTwoIcons(activity
                , dialog.findViewById(R.id.header)
                , R.drawable.ic_back, new CloseClickListener(this)
                , R.drawable.ic_sort, new SortMenuClickListener(this)
                , getString(R.string.mainWifiPasswordRecovery));
        // The ListView shows this view whenever the adapter holds no rows, for example when the
        // table is empty.
        listView.setEmptyView(dialog.findViewById(R.id.empty));
        AppUtils.applyBackgroundColor(activity, dialog.findViewById(R.id.layoutParent));
        AppUtils.applySecondaryIconColor(activity, (ImageView) dialog.findViewById(R.id.ivEmpty));
        AppUtils.applySecondaryTextColor(activity, (TextView) dialog.findViewById(R.id.tvEmpty));

        loadSavedPasswords();
        listView.setOnItemClickListener(new ItemPopupMenuListener(this));
        return dialog;
    }

    @Override
    public void onResume() {
        // The ad loads on every resume, using dialog and activity, which onCreateDialog has
        // already set by then.
        AppUtils.loadAd(activity, (AdView) dialog.findViewById(R.id.adView));
        // lifecycle callback completed
        super.onResume();
    }


    /**
     * Rebuilds the list from the database: an empty list and a new adapter are attached first,
     * then rows are appended to that same list.
     */
    public final void loadSavedPasswords() {
        savedList = new ArrayList<>();
        adapter = new WifiPasswordAdapter(activity, savedList);
        listView.setAdapter(adapter);

        Cursor cursor;
        WifiPasswordDbHelper dbHelper = new WifiPasswordDbHelper(activity);
        // The three branches differ only in their ORDER BY clause; in the SSID branch NOCASE
        // ignores letter case, so "alpha" and "Alpha" sort together ahead of "beta".
        if (sortMode == sortDescMode) {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String query = "SELECT * FROM " + dbHelper.tableName
                    + " ORDER BY " + dbHelper.idColumn + " DESC";
            cursor = db.rawQuery(query, null);
        }else if(sortMode == sortAscMode){
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String query = "SELECT * FROM " + dbHelper.tableName
                    + " ORDER BY " + dbHelper.idColumn + " ASC";
            cursor = db.rawQuery(query, null);
        } else {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String query = "SELECT * FROM " + dbHelper.tableName
                    + " ORDER BY " + dbHelper.ssidColumn +" COLLATE NOCASE ASC";
            cursor = db.rawQuery(query, null);
        }
        // With zero rows the loop is skipped and the list stays empty, leaving the empty view
        // visible.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int i = 0;
            // The counter i caps the loop at getCount rows, as a second stop besides isAfterLast.
            while (!cursor.isAfterLast() && i < cursor.getCount()) {
                i++;
                // Columns are read by position: 0 to 2 as strings for the first three fields, and
                // 3 and 4 as text parsed to long; a non-numeric value there throws
                // NumberFormatException out of this method.
                savedList.add(new WifiRecord(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        Long.parseLong(cursor.getString(3)), Long.parseLong(cursor.getString(4))));
                // The adapter is notified after every added row, so it refreshes once per record.
                adapter.notifyDataSetChanged();
                cursor.moveToNext();
            }
        }
        // The records were copied into savedList, so they stay usable after the cursor and helper
        // are closed.
        cursor.close();
        dbHelper.close();
    }



}
