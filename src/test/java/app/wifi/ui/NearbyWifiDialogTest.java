/*
 * Drives the nearby-networks page from main row 0 end to end. Networks are stored through
 * WifiServerStub's share form, and the user has a fix at (10, 106), either known at start or
 * simulated later. The tests then read back list rows, map markers, camera, info panel, clipboard,
 * shared text, saved preferences and the database. They also cover a missing fix, an empty result,
 * Wi-Fi turned off, failed and successful connects, and a raw HTTP server whose replies are not
 * JSON or lack keys. Loading finishes off the main thread, so the tests wait with
 * AppTestSupport.await.
 */
package app.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.maps.model.Marker;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import app.AppTestSupport;
import app.database.WifiPasswordDbHelper;
import wifi.server.WifiServerStub;

@RunWith(RobolectricTestRunner.class)
public class NearbyWifiDialogTest {

    /** Stores a network (type 2, WEP) through the stand-in's share form, the POST the app's share button sends. */
    static void share(WifiServerStub server, String ssid, String password, String latitude) throws Exception {
        // Posts to the server directly, not through the app, so the rows exist before the page
        // loads.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort() + "/share").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // Values are concatenated without URL encoding, so they must not contain & or =. The
            // BSSID reuses the SSID.
            out.write(("wifiSSID=" + ssid + "&wifiBSSID=" + ssid + "&wifiPassword=" + password + "&wifiType=2&wifiLatitude=" + latitude
                    + "&wifiLongitude=106.0&wifiAddress=Street").getBytes(StandardCharsets.UTF_8));
        }
        // A 200 reply means the network was accepted.
        assertEquals(200, c.getResponseCode());
    }

    /**
     * The user's position in every test. Latitudes 10.01 and 10.03 put shared networks roughly 1.1
     * km and 3.3 km north of it, matching the distances in the rows.
     */
    static Location fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(10.0);
        location.setLongitude(106.0);
        return location;
    }

    /** A last known fix at (10, 106), then the app started and its first row tapped. */
    static NearbyWifiDialog openWithFix() {
        // Set before the app starts, so the page finds a last known location at once instead of
        // showing its waiting text.
        shadowOf((LocationManager) AppTestSupport.app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix());
        return AppTestSupport.open(AppTestSupport.startReady(), 0, NearbyWifiDialog.class);
    }

    static String row(NearbyWifiDialog page, int i) {
        // Builds row i through the adapter and joins its name, password and distance with " | " so
        // a whole row is compared as one string.
        View row = page.wifiListView.getAdapter().getView(i, null, page.wifiListView);
        return ((TextView) row.findViewById(R.id.tvWifiSSID)).getText() + " | " + ((TextView) row.findViewById(R.id.tvWifiPassword)).getText()
                + " | " + ((TextView) row.findViewById(R.id.tvWifiDistance)).getText();
    }

    static String markers(NearbyWifiDialog page) {
        StringBuilder out = new StringBuilder();
        // One line per marker with title, snippet and latitude. The snippet is the network's list
        // index, or the address for the own-location marker.
        for (Marker m : page.map.markers)
            out.append(m.title).append(" ").append(m.snippet).append(" ").append(m.position.latitude).append('\n');
        return out.toString();
    }

    static void setConnected(String quotedSsid) {
        ConnectivityManager cm = (ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The platform reports SSIDs wrapped in double quotes, so callers pass them quoted.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(quotedSsid);
        shadowOf((WifiManager) AppTestSupport.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    static android.content.SharedPreferences prefs() {
        return AppTestSupport.app().getSharedPreferences(AppTestSupport.app().getPackageName(), Context.MODE_PRIVATE);
    }

    static String sharedText(MainActivity activity) {
        // The next started activity should be a chooser that carries the real share intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    static void tapSheetRow(int index) {
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llAction)).getChildAt(index).performClick();
    }

    /** Taps the password dialog's connect button, then waits the 5 s the app waits before judging. */
    static void submitPasswordAndWait() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle();
        // Moves the paused main looper's clock forward 5 s, so the check the app posts after
        // connecting runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    @Test
    public void loadListsStoredNetworksAndPutsThemOnTheMap() throws Exception {
        WifiServerStub server = AppTestSupport.startServer();
        share(server, "Far", "farpass", "10.03");
        share(server, "Near", "", "10.01");
        NearbyWifiDialog page = openWithFix();
        // zoom starts at 0, so a positive value shows the page has placed the camera.
        AppTestSupport.await(() -> page.map.zoom > 0);
        // Stopped once loading is done; the asserts below read only page state.
        server.stop();

        // No address is found for the fix, so the page shows its fallback text.
        assertEquals("Unknown location", page.myLocationText.getText().toString());
        // Near is listed first although it was shared second. An empty password shows as "No
        // password required".
        assertEquals("Near | No password required | 1.1", row(page, 0));
        assertEquals("Far | farpass | 3.3", row(page, 1));
        // the networks with their index, then the own location, once
        assertEquals("Near 0 10.01\nFar 1 10.03\nMy location Unknown location 10.0\n", markers(page));
        // the average of the networks, 2226 m away: 61 * 2^9 is the first to reach 8 * 2226, so 20 - 9
        assertEquals(10.02, page.map.cameraTarget.latitude, 1e-9);
        // 11 = 20 − 9. One step lower, 61 × 2^8 = 15616 m is still short of 8 × 2226 = 17808 m,
        // while 61 × 2^9 = 31232 m reaches it.
        assertEquals(11f, page.map.zoom, 0f);

        // a tap on the far network's marker centres the map on it and fills the info panel
        assertTrue(page.map.onMarkerClickListener.onMarkerClick(page.map.markers.get(1)));
        assertEquals(10.03, page.map.cameraTarget.latitude, 1e-9);
        assertEquals(View.VISIBLE, page.locationLayout.getVisibility());
        // The name view carries the distance in brackets; the password is in its own view.
        assertEquals("Far (3.3) farpass", page.nameText.getText() + " " + page.passwordText.getText());
    }

    @Test
    public void withoutAFixTheFirstUpdateLoadsAndLeavingStopsTheUpdates() throws Exception {
        WifiServerStub server = AppTestSupport.startServer();
        share(server, "Cafe", "", "10.01");
        MainActivity activity = AppTestSupport.startReady();
        NearbyWifiDialog page = AppTestSupport.open(activity, 0, NearbyWifiDialog.class);
        // With no last known fix, the page waits for an update.
        assertEquals("Waiting for your location…", page.myLocationText.getText().toString());
        // Delivers the fix to the registered location listeners, which starts the load.
        shadowOf((LocationManager) AppTestSupport.app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix());
        AppTestSupport.await(() -> page.wifiList != null && page.wifiList.size() == 1);
        server.stop();

        // Leaves the page by the right icon in its header.
        page.dialog.findViewById(R.id.header).findViewById(R.id.ivRight).performClick();
        AppTestSupport.idle();
        // Leaving must unregister all location listeners and remove the map fragment.
        assertTrue(shadowOf((LocationManager) AppTestSupport.app().getSystemService(Context.LOCATION_SERVICE)).getLocationUpdateListeners().isEmpty());
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.map));
    }

    @Test
    public void withNoNetworkNearTheCameraStaysOnTheUser() throws Exception {
        WifiServerStub server = AppTestSupport.startServer();
        NearbyWifiDialog page = openWithFix();
        AppTestSupport.await(() -> page.map.zoom > 0);
        server.stop();
        // With no networks loaded, the camera stays on the fix at zoom 19.
        assertEquals("10.0 106.0 19.0", page.map.cameraTarget.latitude + " " + page.map.cameraTarget.longitude + " " + page.map.zoom);
    }

    @Test
    public void panelAndOwnMarkerCopyAndShare() throws Exception {
        WifiServerStub server = AppTestSupport.startServer();
        share(server, "Cafe", "cafepass", "10.01");
        NearbyWifiDialog page = openWithFix();
        AppTestSupport.await(() -> page.wifiList != null && page.wifiList.size() == 1);
        server.stop();
        MainActivity activity = (MainActivity) page.activity;
        // Selecting row 0 fills the info panel, so its buttons act on Cafe.
        page.wifiListView.performItemClick(null, 0, 0);

        // Copies SSID and password, one per line.
        page.shareButton.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Cafe\ncafepass", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        page.infoButton.performClick();
        AppTestSupport.idle();
        WifiDetailDialog detail = (WifiDetailDialog) activity.getSupportFragmentManager().findFragmentByTag("WifiDetailDialog");
        // The empty-state view is hidden because the network has details to list.
        assertEquals(View.GONE, detail.dialog.findViewById(R.id.empty).getVisibility());
        // Row 1 is Security. Type 2 from share() shows as WEP, and a tap copies the label and
        // value.
        detail.listView.performItemClick(null, 1, 1);
        assertEquals("Security\nWEP", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The detail dialog's right header icon shares the same two-line text.
        detail.dialog.findViewById(R.id.header).findViewById(R.id.ivRight).performClick();
        assertEquals("Cafe\ncafepass", sharedText(activity));

        // the own-location marker's info window: location details, then the map link
        Marker own = page.map.markers.get(1);
        page.map.onInfoWindowClickListener.onInfoWindowClick(own);
        // Sheet row 1 opens the location details, whose row 1 holds the address and coordinates.
        tapSheetRow(1);
        assertEquals("Address: Unknown location\nLatitude: 10.0\nLongitude: 106.0",
                ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llAction)).getChildAt(1).findViewById(R.id.tv)).getText().toString());
        page.map.onInfoWindowClickListener.onInfoWindowClick(own);
        // Sheet row 2 shares the address with a maps link built from the coordinates.
        tapSheetRow(2);
        assertEquals("Unknown location - http://maps.google.com/maps?q=10.0,+106.0", sharedText(activity));
    }

    @Test
    public void connectSavesTheNetworkOnlyWhenJoined() throws Exception {
        WifiServerStub server = AppTestSupport.startServer();
        share(server, "Cafe", "cafepass", "10.01");
        NearbyWifiDialog page = openWithFix();
        AppTestSupport.await(() -> page.wifiList != null && page.wifiList.size() == 1);
        server.stop();
        page.wifiListView.performItemClick(null, 0, 0);
        WifiManager wifi = (WifiManager) AppTestSupport.app().getSystemService(Context.WIFI_SERVICE);

        // With Wi-Fi off, connect shows a prompt instead of the password dialog.
        wifi.setWifiEnabled(false);
        page.connectButton.performClick();
        assertEquals("Please turn on Wi-Fi", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString());
        // a device without the named settings screen gets the Wi-Fi settings action
        shadowOf(AppTestSupport.app()).checkActivities(true);
        // checkActivities(true) makes unresolvable intents fail, so only the Wi-Fi settings action
        // registered here can start.
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "WifiSettingsActivity";
        shadowOf(AppTestSupport.app().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_WIFI_SETTINGS), settings);
        tapSheetRow(1);
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(page.activity).getNextStartedActivity().getAction());
        // Turned off again, so later starts in this test are not checked.
        shadowOf(AppTestSupport.app()).checkActivities(false);

        wifi.setWifiEnabled(true);
        // Joined to a different network, so the check after 5 s fails.
        setConnected("\"Other\"");
        page.connectButton.performClick();
        submitPasswordAndWait();
        assertEquals("Could not connect to the network", ShadowToast.getTextOfLatestToast());
        // After a failure no preference is written under the SSID.
        assertNull(prefs().getString("Cafe", null));

        // The active network now matches Cafe, so the check succeeds.
        setConnected("\"Cafe\"");
        page.connectButton.performClick();
        submitPasswordAndWait();
        assertEquals("Connected to the network", ShadowToast.getTextOfLatestToast());
        // Success stores the password in preferences under the SSID and adds exactly one row to
        // the wifiPassword table.
        assertEquals("cafepass", prefs().getString("Cafe", null));
        Cursor cursor = new WifiPasswordDbHelper(page.activity).getReadableDatabase().rawQuery("SELECT SSID, password FROM wifiPassword", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Cafe cafepass", cursor.getString(0) + " " + cursor.getString(1));
    }

    @Test
    public void failedLoadShowsReloadAndKeepsRowsReadBeforeAMissingKey() throws Exception {
        // replies the stand-in never gives: first one that is no JSON, then an item without its password
        String[] reply = {"not json"};
        // A plain JDK server on loopback, with port 0 for any free port, that answers every path
        // with the current reply[0].
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", exchange -> {
            // reply is a one-element array so the handler sees the value the test sets later.
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        http.start();
        // Points the app's server preference at this server, as startServer does for
        // WifiServerStub.
        prefs().edit().putString("server", "http://127.0.0.1:" + http.getAddress().getPort()).commit();
        NearbyWifiDialog page = openWithFix();
        // A reply that is not JSON brings up the reload layout and this toast.
        AppTestSupport.await(() -> page.reloadLayout.getVisibility() == View.VISIBLE);
        assertEquals("The server could not be reached", ShadowToast.getTextOfLatestToast());
        for (int frame = 0; frame < 20; frame++) { // the drawer slides open as frames are drawn
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // computeScroll advances the drawer's settle animation one frame at a time.
            page.drawerLayout.computeScroll();
        }
        assertTrue(page.drawerLayout.isDrawerOpen(Gravity.START));

        // Item 1 is complete; item 2 has only its id and SSID.
        reply[0] = "{\"success\":true,\"data\":[{\"wifiId\":\"1\",\"wifiSSID\":\"A\",\"wifiPassword\":\"\",\"wifiType\":\"1\",\"wifiLatitude\":\"10.01\","
                + "\"wifiLongitude\":\"106.0\",\"wifiAddress\":\"\",\"wifiTimeCreate\":\"\",\"wifiTimeUpdate\":\"\",\"wifiDistance\":\"1.1\"},{\"wifiId\":\"2\",\"wifiSSID\":\"B\"}]}";
        setConnected("\"Home\"");
        page.dialog.findViewById(R.id.btReload).performClick();
        // Reload hides the layout at once, before any reply arrives.
        assertEquals(View.GONE, page.reloadLayout.getVisibility());
        // It shows again because item 2 fails to parse.
        AppTestSupport.await(() -> page.reloadLayout.getVisibility() == View.VISIBLE);
        http.stop(0);
        // Only A, read before the missing key, is kept, both in the list and on the map.
        assertEquals(1, page.wifiListView.getAdapter().getCount());
        assertEquals("A | No password required | 1.1", row(page, 0));
        assertEquals("A 0 10.01\nMy location Unknown location 10.0\n", markers(page));
    }
}
