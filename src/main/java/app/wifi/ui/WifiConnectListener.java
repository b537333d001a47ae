/*
 * Tries to join the given SSID with the password the user submits, showing a loading sheet in the
 * meantime. After a fixed wait it checks whether the device is now on that SSID. On success it
 * reports this and saves the credentials both through AppUtils and as a new database record;
 * otherwise it reports failure.
 */
package app.wifi.ui;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

import com.bellatia.wifipasswordrecovery.R;

import app.widgets.dialog.actionsheet.PasswordInputDialog;
import app.dialog.actionsheet.ActionSheetDialog;
import app.util.AppUtils;
import app.database.WifiPasswordDbHelper;
import wifi.model.WifiRecord;
import wifi.network.WifiNetworkConnector;

public class WifiConnectListener implements PasswordInputDialog.OnSubmitListener {
    public final NearbyWifiDialog fragment;
    public final String ssid;

    public WifiConnectListener(NearbyWifiDialog fragment, String ssid) {
        this.fragment = fragment;
        this.ssid = ssid;
    }

    @Override
    public void onSubmit(final String password) {
        final ActionSheetDialog dialog = new ActionSheetDialog(fragment.activity);
        // The sheet cannot be cancelled, so it stays until the delayed check dismisses it.
        dialog.cancelable = false;
        dialog.show();
        WifiNetworkConnector connector = new WifiNetworkConnector(fragment.activity);
        connector.connect(ssid, password);

        // The connection result is never awaited; the check runs once, 5000 ms later, on this
        // thread's looper, so a slower connection is reported as failed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // dismiss loading dialog
                dialog.dismiss();

                final WifiManager wifiManager = (WifiManager) fragment.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // getSSID() usually wraps the name in double quotes, for example "\"Home\"", so
                // the quotes are stripped before comparing with "Home".
                if (AppUtils.isWifiConnected(fragment.activity) && ssid.equals(wifiManager.getConnectionInfo().getSSID().replaceAll("\"", ""))) {
                    AppUtils.showToast(fragment.activity, fragment.getString(R.string.connectWifiSuccess));
                    AppUtils.saveWifi(fragment.activity, ssid, password);

                    WifiPasswordDbHelper dbHelper = new WifiPasswordDbHelper(fragment.activity);
                    // The new record gets an empty id and the current time for both of its
                    // timestamps.
                    dbHelper.saveWifi(new WifiRecord("", ssid, password, System.currentTimeMillis(), System.currentTimeMillis()));
                    dbHelper.close();
                } else {
                    AppUtils.showToast(fragment.activity, fragment.getString(R.string.connectWifiFailed));
                }
            }
        }, 5000);
    }
}
