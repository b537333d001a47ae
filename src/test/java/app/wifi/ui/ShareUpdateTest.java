/*
 * Robolectric tests for sharing the connected Wi-Fi network with a server and later updating it.
 * setUp starts a WifiServerStub through AppTestSupport, gives the LocationManager a last known GPS
 * fix and makes the device look connected to Wi-Fi "Home" with a BSSID; tearDown stops the server,
 * so each test starts against a fresh one. openConnected opens page 0 and waits until its
 * share/update button is enabled, and openForm then opens the share form from that button. The
 * tests post a share and find it again after a restart, exercise the form's checks and the
 * five-second connection check, and cover the page with no Wi-Fi.
 */
package app.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import app.AppTestSupport;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.bellatia.wifipasswordrecovery.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import wifi.server.WifiServerStub;

@RunWith(RobolectricTestRunner.class)
public class ShareUpdateTest {

    /**
     * Started before and stopped after every test.
     */
    WifiServerStub server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(10.5);
        location.setLongitude(106.5);
        LocationManager locationManager = (LocationManager) AppTestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        // A last known GPS location is supplied, although the form below still shows the
        // unknownLocation text in its address field.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        // Connected to Wi-Fi "Home"
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) AppTestSupport.app().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Both the WifiManager connection info and an active Wi-Fi NetworkInfo are set, so the
        // device reads as connected wherever the page looks.
        shadowOf((ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the nearby page, lets its receiver see the connection and waits for the BSSID check. */
    static NearbyWifiDialog openConnected(MainActivity activity) throws Exception {
        NearbyWifiDialog page = AppTestSupport.open(activity, 0, NearbyWifiDialog.class);
        // The page updates its header only when this broadcast arrives. Opening it alone leaves
        // the connection unread.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.idle();
        assertEquals("Home", page.ssidText.getText().toString());
        assertEquals(activity.getString(R.string.connected), page.headerInfoText.getText().toString());
        // The button stays disabled until the BSSID check against the server ends. await polls for
        // it instead of assuming a fixed number of idle passes.
        AppTestSupport.await(() -> page.shareUpdateButton.isEnabled());
        return page;
    }

    static WifiShareUpdateDialog openForm(MainActivity activity, NearbyWifiDialog page) {
        // The button is clicked twice, with idling after each, so the first test can check that a
        // repeated tap still leaves only one form open.
        page.shareUpdateButton.performClick();
        AppTestSupport.idle();
        page.shareUpdateButton.performClick();
        AppTestSupport.idle();
        // The cast result is null if no fragment with this tag was added.
        return (WifiShareUpdateDialog) activity.getSupportFragmentManager().findFragmentByTag("WifiShareUpdateDialog");
    }

    @Test
    public void sharesTheConnectedNetworkThenFindsItAsKnownAndNearby() throws Exception {
        MainActivity activity = AppTestSupport.startReady();
        NearbyWifiDialog page = openConnected(activity);
        assertEquals(activity.getString(R.string.share), page.shareUpdateButton.getText().toString());

        WifiShareUpdateDialog form = openForm(activity, page);
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WifiShareUpdateDialog).count());
        // A network the server does not know yet starts with an empty password, the
        // unknownLocation address and the open box unticked.
        assertEquals("", form.passwordField.getText().toString());
        assertEquals(activity.getString(R.string.unknownLocation), form.addressField.getText().toString());
        assertFalse(form.openCheckBox.isChecked());
        // The & and = in the password and the & in the address let the round trip below show that
        // these characters come back from the server unchanged.
        form.passwordField.setText("secret&key=1");
        // Spinner position 2 is read back from the server as type "3", and in the update form it
        // restores position 2.
        form.typeSpinner.setSelection(2);
        form.addressField.setText("1 Main Street & Co");
        // The header's right icon submits the form.
        form.dialog.findViewById(R.id.ivRight).performClick();

        // The connection is checked after 5 s; then the share is posted.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        AppTestSupport.await(() -> activity.getString(R.string.wifiShareSuccess).equals(ShadowToast.getTextOfLatestToast()));
        // A successful share finishes this activity and starts MainActivity again.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Started again: the server knows the network, so the button offers an update, prefilled.
        MainActivity again = AppTestSupport.startReady();
        NearbyWifiDialog page2 = openConnected(again);
        assertEquals(again.getString(R.string.buttonUpdate), page2.shareUpdateButton.getText().toString());
        // The nearby list comes from the server in the background, so the test waits until exactly
        // one entry has arrived.
        AppTestSupport.await(() -> page2.wifiList != null && page2.wifiList.size() == 1);
        assertEquals("Home", page2.wifiList.get(0).ssid);
        assertEquals("secret&key=1", page2.wifiList.get(0).password);
        assertEquals("3", page2.wifiList.get(0).type);
        assertEquals("1 Main Street & Co", page2.wifiList.get(0).address);

        WifiShareUpdateDialog update = openForm(again, page2);
        assertEquals("secret&key=1", update.passwordField.getText().toString());
        assertEquals(2, update.typeSpinner.getSelectedItemPosition());
        assertEquals("1 Main Street & Co", update.addressField.getText().toString());
        // The back icon closes the form.
        update.dialog.findViewById(R.id.ivLeft).performClick();
        AppTestSupport.idle();
        // Once closed, the form is no longer found by its tag.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("WifiShareUpdateDialog"));
    }

    @Test
    public void theFormWantsAnAddressAndAPasswordUnlessTheNetworkIsOpen() throws Exception {
        MainActivity activity = AppTestSupport.startReady();
        WifiShareUpdateDialog form = openForm(activity, openConnected(activity));

        // A single space is rejected like an empty address, so the address must be trimmed before
        // it is checked.
        form.addressField.setText(" ");
        form.dialog.findViewById(R.id.ivRight).performClick();
        assertEquals(activity.getString(R.string.pleaseTypeAddress), ShadowToast.getTextOfLatestToast());
        // The field that failed the check gets an animation.
        assertNotNull(form.addressField.getAnimation());

        form.addressField.setText("1 Main Street");
        form.dialog.findViewById(R.id.ivRight).performClick();
        // With an address present, the check moves on to the password, which is required while the
        // open box is unticked.
        assertEquals(activity.getString(R.string.pleaseTypePassword), ShadowToast.getTextOfLatestToast());
        assertNotNull(form.passwordField.getAnimation());

        // Neither tap connected or posted: the form is still the top dialog and nothing follows.
        assertSame(form.dialog, ShadowDialog.getLatestDialog());
        // Five seconds pass and the latest toast is still the validation one, so neither the
        // success nor the failure toast followed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.pleaseTypePassword), ShadowToast.getTextOfLatestToast());

        // The open box turns the password field off and on.
        form.openCheckBox.setChecked(true);
        // Ticking the open box disables the password field, and unticking it enables the field
        // again.
        assertFalse(form.passwordField.isEnabled());
        form.openCheckBox.setChecked(false);
        assertTrue(form.passwordField.isEnabled());

        // An open network passes the checks; not on that network 5 s later, nothing is shared.
        form.openCheckBox.setChecked(true);
        form.dialog.findViewById(R.id.ivRight).performClick();
        // Switching the connection to "Other" before the five seconds run out makes the delayed
        // check see a different network.
        WifiInfo other = ShadowWifiInfo.newInstance();
        shadowOf(other).setSSID("Other");
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(other);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(activity.getString(R.string.wifiShareFailed), ShadowToast.getTextOfLatestToast());
        // A failed share leaves the activity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void withoutWifiTheFooterOpensTheWifiSettings() {
        // No active network means the page treats the device as not on Wi-Fi.
        shadowOf((ConnectivityManager) AppTestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = AppTestSupport.startReady();
        NearbyWifiDialog page = AppTestSupport.open(activity, 0, NearbyWifiDialog.class);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.idle();
        assertEquals(activity.getString(R.string.notConnectWifi), page.ssidText.getText().toString());
        assertEquals(activity.getString(R.string.notConnectWifiInfo), page.headerInfoText.getText().toString());
        // Without Wi-Fi the footer button reads "OK" rather than share or update.
        assertEquals(activity.getString(android.R.string.ok), page.shareUpdateButton.getText().toString());
        page.shareUpdateButton.performClick();
        // Tapping it starts the system Wi-Fi settings screen by its component class name.
        assertEquals("com.android.settings.wifi.WifiSettings", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
