/*
 * Robolectric tests for the Wi-Fi scan page, opened as page 1 of MainActivity. The helpers radio,
 * scanFinds and connectTo set the shadow WifiManager and ConnectivityManager state that the page
 * reads. rows turns the list into "name:tick" or "name:arrow" text, and tap and submit drive the
 * password AlertDialog a row opens. A submitted password is checked five seconds later: on success
 * it is kept in SharedPreferences under the SSID and saved once in the database, on failure
 * neither happens. AsyncTasks run inline, so a scan finishes within the click that starts it.
 */
package app.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.bellatia.wifipasswordrecovery.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.AppTestSupport;
import app.database.WifiPasswordDbHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiScanTest {

    /**
     * Every helper configures the shadow of this one manager, taken from the application context.
     */
    final WifiManager wifiManager = (WifiManager) AppTestSupport.app().getSystemService(Context.WIFI_SERVICE);

    /** Scans run their background part at once on the calling thread, so no scan outlives a test. */
    @Before
    public void scanInline() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** What the radio would report: Wi-Fi on, connected to `connected`, these scan results. */
    void radio(String connected, String... ssids) {
        // Wi-Fi must be on. Otherwise a row tap shows the turn-on prompt instead of the password
        // dialog, as the last test checks.
        wifiManager.setWifiEnabled(true);
        connectTo(connected);
        scanFinds(ssids);
    }

    void scanFinds(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            // Only SSID is set. The rows only show names, so no other scan field is needed.
            ScanResult result = new ScanResult();
            result.SSID = ssid;
            results.add(result);
        }
        shadowOf(wifiManager).setScanResults(results);
    }

    /** The state the system leaves after joining a network: its quoted SSID and an active Wi-Fi network. */
    void connectTo(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The tick on "Cafe" in the rows below shows that the page matches this quoted SSID
        // against the unquoted scan name.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(wifiManager).setConnectionInfo(info);
        ConnectivityManager cm = (ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Each row as "name:tick" or "name:arrow". */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ViewGroup row = (ViewGroup) list.getAdapter().getView(i, null, list);
            ImageView right = row.findViewById(R.id.ivRight);
            // Rows are told apart by the resource the right-hand icon was created from. Any other
            // icon gives ":?", so an unexpected icon shows up in the compared text instead of
            // throwing.
            int icon = shadowOf(right.getDrawable()).getCreatedFromResId();
            out.append(((TextView) row.findViewById(R.id.tv)).getText())
                    .append(icon == R.drawable.ic_done ? ":tick " : icon == R.drawable.ic_right_arrow ? ":arrow " : ":? ");
        }
        // trim drops the space after the last row, giving for example "Home:arrow Cafe:tick".
        return out.toString().trim();
    }

    static AlertDialog tap(ListView list, int row) {
        // The row index is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        AppTestSupport.idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static EditText passwordField(AlertDialog input) {
        // The password EditText is the first child of the dialog's custom view.
        return (EditText) ((ViewGroup) shadowOf(input).getView()).getChildAt(0);
    }

    /** Taps the row, types the password into the dialog it opens and presses its connect button. */
    static void submit(ListView list, int row, String password) {
        AlertDialog input = tap(list, row);
        // The positive button reads "Connect".
        assertEquals(list.getContext().getString(R.string.connect), input.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        passwordField(input).setText(password);
        input.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
    }

    static List<String> savedRows(Context context) {
        List<String> rows = new ArrayList<>();
        WifiPasswordDbHelper helper = new WifiPasswordDbHelper(context);
        // try-with-resources closes the cursor; the helper is closed separately afterwards.
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT SSID, password FROM wifiPassword", null)) {
            while (cursor.moveToNext())
                rows.add(cursor.getString(0) + "/" + cursor.getString(1));
        }
        helper.close();
        return rows;
    }

    static void fiveSecondsLater() {
        // Runs the main looper's clock forward by the delay the page waits before checking the
        // connection.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void aTappedNetworkConnectsAndItsPasswordIsKeptAndSavedOnce() {
        radio("Cafe", "Home", "Cafe");
        MainActivity activity = AppTestSupport.startReady();
        // A password kept earlier under the SSID key, in preferences named after the package,
        // prefills the dialog for that network.
        AppTestSupport.app().getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit().putString("Home", "old-pass").commit();
        WifiScanFragment page = AppTestSupport.open(activity, 1, WifiScanFragment.class);
        ListView list = page.listView;
        assertEquals("Home:arrow Cafe:tick", rows(list));

        AlertDialog input = tap(list, 0);
        assertEquals("Home", shadowOf(input).getTitle().toString());
        assertEquals("old-pass", passwordField(input).getText().toString());
        // Dismissing the dialog connects nothing, so the next tap starts a new attempt.
        input.dismiss();

        submit(list, 0, "new-pass");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertFalse(shadowOf(progress).isCancelable());
        // A connect request is made as a network suggestion for the tapped SSID, and a
        // non-cancelable progress dialog stays up meanwhile.
        assertEquals("Home", wifiManager.getNetworkSuggestions().get(0).getSsid());

        // Joining "Home" before the five seconds run out lets the delayed check see the requested
        // network.
        connectTo("Home");
        fiveSecondsLater();
        assertFalse(progress.isShowing());
        assertEquals(activity.getString(R.string.connectWifiSuccess), ShadowToast.getTextOfLatestToast());
        // The new password replaces the one kept earlier under "Home".
        assertEquals("new-pass", AppTestSupport.app().getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("Home", null));
        // The tick moves to the network now joined.
        assertEquals("Home:tick Cafe:arrow", rows(list));

        // The same network and password again: still one saved row.
        submit(list, 0, "new-pass");
        fiveSecondsLater();
        // After two successful connects with the same SSID and password, the table holds a single
        // "Home/new-pass" row.
        assertEquals(List.of("Home/new-pass"), savedRows(activity));
    }

    @Test
    public void connectedElsewhereAfterFiveSecondsIsAFailureAndSavesNothing() {
        radio("Cafe", "Home", "Cafe");
        MainActivity activity = AppTestSupport.startReady();
        ListView list = AppTestSupport.open(activity, 1, WifiScanFragment.class).listView;

        // The device stays on "Cafe", so the check five seconds later sees a different network
        // from the one requested.
        submit(list, 0, "wrong-pass");
        fiveSecondsLater();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.connectWifiFailed), ShadowToast.getTextOfLatestToast());
        // Nothing is written to preferences on failure. This test never stored a password for
        // "Home", so the lookup stays null.
        assertEquals(null, AppTestSupport.app().getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("Home", null));
        assertEquals(List.of(), savedRows(activity));
    }

    @Test
    public void anEmptyRescanKeepsTheRowsUsableWifiOffPromptsAndBackCloses() {
        radio("Cafe", "Home", "Cafe");
        MainActivity activity = AppTestSupport.startReady();
        WifiScanFragment page = AppTestSupport.open(activity, 1, WifiScanFragment.class);
        ListView list = page.listView;

        View refresh = page.dialog.findViewById(R.id.ivRight);
        scanFinds("Home", "Cafe", "Work");
        refresh.performClick();
        AppTestSupport.idle();
        // A new name from the rescan is added as a row with an arrow.
        assertEquals("Home:arrow Cafe:tick Work:arrow", rows(list));
        scanFinds();
        refresh.performClick();
        AppTestSupport.idle();
        // A rescan that finds nothing leaves the previous rows in place rather than emptying the
        // list.
        assertEquals("Home:arrow Cafe:tick Work:arrow", rows(list));
        // The kept rows still open the password dialog, here for "Work".
        assertEquals("Work", shadowOf(tap(list, 2)).getTitle().toString());

        wifiManager.setWifiEnabled(false);
        // With Wi-Fi off, a tap shows the pleaseTurnOnWifi prompt in a plain dialog instead of the
        // password AlertDialog.
        tap(list, 0);
        assertEquals(activity.getString(R.string.pleaseTurnOnWifi),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString());

        page.dialog.findViewById(R.id.ivLeft).performClick();
        AppTestSupport.idle();
        // The header's left icon removes the fragment, which is looked up by its simple class
        // name.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag(WifiScanFragment.class.getSimpleName()));
    }
}
