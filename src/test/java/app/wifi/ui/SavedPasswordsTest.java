/*
 * Robolectric tests for the saved-passwords page, opened as page 4 of MainActivity. Records are
 * written straight into the database through WifiPasswordDbHelper by save, and the list is read
 * back through its adapter by shownSsids. The first test covers the empty state, the back icon, a
 * repeated SSID collapsing to one row and switching between the three sort orders through the
 * sheet that sortSheet opens. The second drives a row's popup menu through copy, share and a
 * confirmed delete, then checks the database table directly.
 */
package app.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.bellatia.wifipasswordrecovery.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.AppTestSupport;
import app.database.WifiPasswordDbHelper;
import wifi.model.WifiRecord;

@RunWith(RobolectricTestRunner.class)
public class SavedPasswordsTest {

    /** Saves as ConnectVerifyRunnable does: empty id, SSID, password, one time for both fields. */
    private static void save(String ssid, String password, long time) {
        // A new helper on the application context opens the same database file the page reads.
        WifiPasswordDbHelper dbHelper = new WifiPasswordDbHelper(AppTestSupport.app());
        dbHelper.saveWifi(new WifiRecord("", ssid, password, time, time));
        dbHelper.close();
    }

    /**
     * Builds a fresh row view for every position with a null convertView, so the result follows
     * the adapter's current order rather than what happens to be laid out on screen.
     */
    private static List<String> shownSsids(SavedPasswordsFragment page) {
        List<String> ssids = new ArrayList<>();
        for (int i = 0; i < page.listView.getAdapter().getCount(); i++)
            ssids.add(((TextView) page.listView.getAdapter().getView(i, null, page.listView).findViewById(R.id.tvSSID)).getText().toString());
        return ssids;
    }

    /** Opens the sort sheet from the header's sort icon and returns its rows (title, three orders, cancel). */
    private static ViewGroup sortSheet(SavedPasswordsFragment page) {
        // The sort icon is the right-hand image of the page header. Tapping it shows a new dialog,
        // so the latest dialog after idling is the sheet.
        page.dialog.findViewById(R.id.header).findViewById(R.id.ivRight).performClick();
        AppTestSupport.idle();
        return ShadowDialog.getLatestDialog().findViewById(R.id.llAction);
    }

    @Test
    public void savedNetworksAreListedInTheThreeOrders() {
        MainActivity activity = AppTestSupport.startReady();
        // With nothing saved yet, the page shows its empty view. Closing it with the header's left
        // icon removes the fragment, so a later open starts fresh with the rows saved below.
        SavedPasswordsFragment empty = AppTestSupport.open(activity, 4, SavedPasswordsFragment.class);
        assertEquals(View.VISIBLE, empty.dialog.findViewById(R.id.empty).getVisibility());
        empty.dialog.findViewById(R.id.header).findViewById(R.id.ivLeft).performClick();
        AppTestSupport.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SavedPasswordsFragment"));

        save("beta", "pass-b", 1_000_000_000_000L);
        save("Alpha", "pass-a", 1_100_000_000_000L);
        save("Charlie", "", 1_200_000_000_000L);
        // A second save of "Alpha" with the same password must not add a row. The list below holds
        // three SSIDs, not four.
        save("Alpha", "pass-a", 1_300_000_000_000L);
        // kept in the app's own folder, not on shared storage
        assertTrue(AppTestSupport.app().getDatabasePath("ExampleWPR").isFile());
        assertFalse(new File(Environment.getExternalStorageDirectory(), ".WPR").exists());

        SavedPasswordsFragment page = AppTestSupport.open(activity, 4, SavedPasswordsFragment.class);
        assertEquals(View.GONE, page.dialog.findViewById(R.id.empty).getVisibility());
        // The default order is newest first by stored time: Charlie 1.2e12, Alpha 1.1e12, beta
        // 1.0e12. Alpha's second save at 1.3e12 would have put it first, so this order only holds
        // if the repeat leaves Alpha's first time in place.
        assertEquals(Arrays.asList("Charlie", "Alpha", "beta"), shownSsids(page));
        View row = page.listView.getAdapter().getView(0, null, page.listView);
        // Charlie was saved with an empty password, which is shown as the noPasswordRequired text
        // rather than a blank field.
        assertEquals(activity.getString(R.string.noPasswordRequired), ((TextView) row.findViewById(R.id.tvPassword)).getText().toString());
        // The time column uses this pattern in the default locale and time zone, so the expected
        // text is built the same way instead of being hard-coded.
        assertEquals(new SimpleDateFormat("MMMM dd yyyy. HH:mm:ss").format(new Date(1_200_000_000_000L)),
                ((TextView) row.findViewById(R.id.tvTime)).getText().toString());

        ViewGroup sheet = sortSheet(page);
        // Sheet child 0 is the title. The row for the order already in use has no click listener,
        // so child 1, newest first, is inert here. Child 2 switches to oldest first: beta, Alpha,
        // Charlie.
        assertFalse(sheet.getChildAt(1).hasOnClickListeners());
        sheet.getChildAt(2).performClick();
        assertEquals(Arrays.asList("beta", "Alpha", "Charlie"), shownSsids(page));

        sheet = sortSheet(page);
        // Child 3 sorts by name without regard to case: Alpha, beta, Charlie. A case-sensitive
        // sort would have put Charlie before beta.
        assertFalse(sheet.getChildAt(2).hasOnClickListeners());
        sheet.getChildAt(3).performClick();
        assertEquals(Arrays.asList("Alpha", "beta", "Charlie"), shownSsids(page));

        sheet = sortSheet(page);
        // Now child 3 is the inert one, and child 1 brings back the newest-first order.
        assertFalse(sheet.getChildAt(3).hasOnClickListeners());
        sheet.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Charlie", "Alpha", "beta"), shownSsids(page));
    }

    @Test
    public void rowMenuCopiesSharesAndDeletes() {
        save("Home", "secret", 1_000_000_000_000L);
        save("Office", "work-pass", 1_100_000_000_000L);
        MainActivity activity = AppTestSupport.startReady();
        // Two rows, with Office (newer) at position 0 and Home at position 1.
        SavedPasswordsFragment page = AppTestSupport.open(activity, 4, SavedPasswordsFragment.class);
        ListView list = page.listView;

        // Clicking position 1, which is Home, shows a popup menu. Its listener is taken from the
        // shadow so menu items can be fed to it directly.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();
        // a title equal in text to the resource string, though not the same object, still copies
        listener.onMenuItemClick(new RoboMenuItem(activity).setTitle(new String(activity.getString(R.string.copy))));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the SSID and password on two lines.
        assertEquals("Home\nsecret", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Menu item 1 shares the same text through a chooser intent wrapping an EXTRA_TEXT intent.
        listener.onMenuItemClick(menu.getMenu().getItem(1));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Home\nsecret", chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        // Menu item 2 does not delete at once. It opens a confirmation sheet whose child 0 holds
        // the question.
        listener.onMenuItemClick(menu.getMenu().getItem(2));
        AppTestSupport.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ViewGroup sheet = confirm.findViewById(R.id.llAction);
        assertEquals(activity.getString(R.string.confirmDeleteItem), ((TextView) sheet.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        // Child 1 of the confirmation sheet confirms. The sheet closes and the list reloads.
        sheet.getChildAt(1).performClick();
        AppTestSupport.idle();

        assertFalse(confirm.isShowing());
        assertEquals(Arrays.asList("Office"), shownSsids(page));
        WifiPasswordDbHelper dbHelper = new WifiPasswordDbHelper(activity);
        // Reading the table directly shows the row was removed from storage, not just from the
        // adapter.
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery("SELECT SSID FROM wifiPassword", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Office", cursor.getString(0));
        cursor.close();
        dbHelper.close();
    }
}
