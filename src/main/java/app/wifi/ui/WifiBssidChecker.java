/*
 * Looks up the BSSID of the current Wi-Fi connection on a remote service, then updates the nearby
 * Wi-Fi dialog with the answer. The request runs on whatever thread calls run(), and runOnUiThread
 * moves every view change onto the main thread.
 */
package app.wifi.ui;

import android.content.Context;
import android.net.wifi.WifiManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;

public class WifiBssidChecker implements Runnable {
    public final NearbyWifiDialog fragment;

    public WifiBssidChecker(NearbyWifiDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WifiManager wifiManager = (WifiManager) fragment.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String bssid = wifiManager.getConnectionInfo().getBSSID();
        // The BSSID is sent as a "wifiBSSID=" form body to the decoded address.
        final JSONObject json = AppUtils.postJson(fragment.activity, AppUtils.decode("aHR0cHM6Ly9kZXYuZGVzYS52bi9hcGkvdjEzL3dpZmkvY2hlY2s="), "wifiBSSID=" + bssid);
        fragment.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With no reply or a status that is not success, nothing changes, so the share
                // button keeps its previous state.
                if (json != null && AppUtils.isSuccess(json)) {
                    fragment.shareUpdateButton.setEnabled(true);
                    try {
                        // For a known network, its stored password, type and address are kept on
                        // the fragment for ShareDialogClickListener and the button enters its
                        // existing-record mode. An unknown network, or a reply missing any of
                        // those fields, sets the other mode.
                        if (json.getBoolean("existed")) {
                            fragment.sharedPassword = json.getString("wifiPassword");
                            fragment.sharedType = json.getString("wifiType");
                            fragment.sharedAddress = json.getString("wifiAddress");
                            NearbyWifiDialog.setShareButtonMode(fragment, true);
                        } else {
                            NearbyWifiDialog.setShareButtonMode(fragment, false);
                        }
                    } catch (JSONException e) {
                        NearbyWifiDialog.setShareButtonMode(fragment, false);
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
