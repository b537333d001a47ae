/*
 * Tests the hotspot page opened from main row 2 with a proxy registered as the host's Wi-Fi binder
 * service. The proxy answers the AP-state query from a field, keeps the local-only hotspot
 * callback so the test can report a start, and counts stop calls. One test walks start, copy,
 * stop, restart then leave, and leave before the start is reported. The other walks the location
 * and write-settings prompts that come before a start request reaches the service.
 */
package app.wifi.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ILocalOnlyHotspotCallback;
import android.net.wifi.IWifiManager;
import android.net.wifi.SoftApConfiguration;
import android.net.wifi.WifiManager;
import android.os.Process;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.bellatia.wifipasswordrecovery.R;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;

import app.AppTestSupport;
import wifi.network.WifiApState;

@RunWith(RobolectricTestRunner.class)
public class HotspotTest {
    /** The host's Wi-Fi service as the app reaches it: the AP state, the local-only hotspot's callback, the stops. */
    int apState = WifiManager.WIFI_AP_STATE_DISABLED;
    /**
     * Callback handed over by the last startLocalOnlyHotspot call. It is null until the app asks
     * for a start, and systemStarts resets it to null, so each report needs a fresh request.
     */
    ILocalOnlyHotspotCallback system;
    /**
     * Count of stopLocalOnlyHotspot calls; each turn-off or page exit should raise it by one.
     */
    int stops;

    @Before
    public void hostWifiService() {
        // Registered before each test, so the WifiManager calls made during that test reach this
        // proxy.
        ShadowServiceManager.addBinderService(Context.WIFI_SERVICE, IWifiManager.class, (IWifiManager) Proxy.newProxyInstance(
                IWifiManager.class.getClassLoader(), new Class<?>[]{IWifiManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getWifiApEnabledState":
                            return apState;
                        case "startLocalOnlyHotspot":
                            system = (ILocalOnlyHotspotCallback) args[0];
                            return WifiManager.LocalOnlyHotspotCallback.REQUEST_REGISTERED;
                        case "stopLocalOnlyHotspot":
                            stops++;
                    }
                    // stopLocalOnlyHotspot and all unlisted methods reach this line. A one-element
                    // array of a primitive type yields that type's default (0 or false); void and
                    // object types get null.
                    Class<?> type = method.getReturnType();
                    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
                }));
    }

    /** The system starts the hotspot with the name and key it chose. */
    void systemStarts() throws Exception {
        assertNotNull(system);
        // Reports the start through the kept callback with a fixed name and WPA2 key; the page
        // must then show exactly these values.
        system.onHotspotStarted(new SoftApConfiguration.Builder().setSsid("AndroidShare_4821")
                .setPassphrase("x7k2m9q4", SoftApConfiguration.SECURITY_TYPE_WPA2_PSK).build());
        system = null;
        // Runs the main-thread work the report posted, so the views are updated before the
        // asserts.
        AppTestSupport.idle();
    }

    @Test
    public void buttonStartsAndStopsLocalOnlyHotspot() throws Exception {
        MainActivity activity = AppTestSupport.startReady();
        // Row 2 opens page 3, because MainItemClickListener passes position + 1.
        HotspotDialogFragment page = AppTestSupport.open(activity, 2, HotspotDialogFragment.class);
        assertEquals(activity.getString(R.string.turnOnWifiHotspot), page.btOk.getText().toString());

        // Requests a start. The proxy only keeps the callback, so the fields stay empty until
        // systemStarts.
        page.btOk.performClick();
        systemStarts();
        assertEquals("AndroidShare_4821", page.etSSID.getText().toString());
        assertEquals("x7k2m9q4", page.etPassword.getText().toString());
        assertEquals(activity.getString(R.string.turnOffWifiHotspot), page.btOk.getText().toString());
        // The copy icon puts the shown password on the clipboard, which is read back below.
        page.dialog.findViewById(R.id.ivCopyPassword).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("x7k2m9q4", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Set before the click so the page's AP-state query reads the hotspot as on, and the click
        // then stops it.
        apState = WifiManager.WIFI_AP_STATE_ENABLED;
        page.btOk.performClick();
        assertEquals(1, stops);
        assertEquals("", page.etSSID.getText().toString());
        assertEquals("", page.etPassword.getText().toString());
        assertEquals(activity.getString(R.string.turnOnWifiHotspot), page.btOk.getText().toString());

        // started again, then the dialog is left by its back button: the hotspot is closed
        apState = WifiManager.WIFI_AP_STATE_DISABLED;
        page.btOk.performClick();
        systemStarts();
        // ivLeft is the header's back icon; leaving while the hotspot runs must stop it, raising
        // the count to 2.
        page.dialog.findViewById(R.id.ivLeft).performClick();
        AppTestSupport.idle();
        // The page has been removed from the fragment manager.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("HotspotDialogFragment"));
        assertEquals(2, stops);

        // left before the system reports the start: the late hotspot is closed at once
        page = AppTestSupport.open(activity, 2, HotspotDialogFragment.class);
        page.btOk.performClick();
        page.dialog.findViewById(R.id.ivLeft).performClick();
        AppTestSupport.idle();
        // The start is reported only after the page is gone; the third stop shows that this late
        // hotspot is still closed.
        systemStarts();
        assertEquals(3, stops);

        // the platform's disabling state (10) is told from a failure
        apState = WifiManager.WIFI_AP_STATE_DISABLING;
        // The raw value 10 must map to WifiApState's disabling state rather than to a failure.
        assertEquals(WifiApState.WIFI_AP_STATE_DISABLING, page.hotspotHelper.getWifiApState());
    }

    /** Taps the latest permission sheet's OK row after checking its title. */
    static void confirmPrompt(Context context) {
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.llAction);
        // Child 0 of the sheet holds the title text; child 1 is the OK row.
        assertEquals(context.getString(R.string.needPermissionToUseApp), ((TextView) rows.getChildAt(0).findViewById(R.id.tv)).getText().toString());
        rows.getChildAt(1).performClick();
        AppTestSupport.idle();
    }

    @Test
    public void startAsksForLocationThenWriteSettings() throws Exception {
        MainActivity activity = AppTestSupport.startReady();
        HotspotDialogFragment page = AppTestSupport.open(activity, 2, HotspotDialogFragment.class);
        ShadowActivity shadow = shadowOf(activity);

        // location missing: its prompt asks for it; a denial opens the Wi-Fi settings
        shadowOf(AppTestSupport.app()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        page.btOk.performClick();
        confirmPrompt(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[0]);
        // Robolectric records the request but does not answer it, so the test feeds the denial
        // back by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadow.getNextStartedActivity().getAction());
        // No start request reached the Wi-Fi service.
        assertNull(system);

        // location granted, write-settings missing: its prompt opens the write-settings screen for this app
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        // Denies the write-settings app op for this app's uid and package, so the page prompts for
        // it instead of starting.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ERRORED);
        page.btOk.performClick();
        confirmPrompt(activity);
        // Started for a result; the test answers it below with receiveResult.
        Intent writeSettings = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, writeSettings.getAction());
        assertEquals("package:" + activity.getPackageName(), writeSettings.getDataString());
        assertNull(system);

        // allowed there: the screen's result resumes the start
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Returns RESULT_OK to that pending request. system becomes non-null only once the app
        // calls startLocalOnlyHotspot, which shows the start has resumed.
        shadow.receiveResult(writeSettings, android.app.Activity.RESULT_OK, null);
        AppTestSupport.idle();
        assertNotNull(system);
    }
}
