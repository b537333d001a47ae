/*
 * Checks, after the connect attempt has had time to run, whether the device joined the requested
 * network, and reports the outcome in a toast. On success it stores the password through
 * AppUtils.saveWifi and also as a new row in the password database. In both cases it first closes
 * the connecting dialog and finally starts a fresh scan, so the list reflects the new connection
 * state.
 */
package app.wifi.ui;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.bellatia.wifipasswordrecovery.R;

import app.database.WifiPasswordDbHelper;
import app.util.AppUtils;
import wifi.model.WifiRecord;
import app.dialog.actionsheet.ActionSheetDialog;

public class ConnectVerifyRunnable implements Runnable {
    public final PasswordEntryCallback callback;
    public final ActionSheetDialog connectingDialog;
    public final String password;

    @Override
    public void run() {
        connectingDialog.dismiss();
        WifiManager wifiManager = (WifiManager) callback.listener.owner.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getSSID returns the name wrapped in double quotes, so the quotes are stripped before
        // comparing; for example "Home" becomes Home and matches an ssid of Home.
        if (AppUtils.isWifiConnected(callback.listener.owner.activity) && callback.ssid.equals(wifiManager.getConnectionInfo().getSSID().replaceAll("\"", ""))) {
            AppUtils.showToast(callback.listener.owner.activity, callback.listener.owner.getString(R.string.connectWifiSuccess));
            AppUtils.saveWifi(callback.listener.owner.activity, callback.ssid, password);

            WifiPasswordDbHelper dbHelper = new WifiPasswordDbHelper(callback.listener.owner.activity);
            // The record is created and updated at the same moment, so both time fields get the
            // same current time.
            dbHelper.saveWifi(new WifiRecord("",callback.ssid,password, System.currentTimeMillis(), System.currentTimeMillis()));
            dbHelper.close();
        } else {
            AppUtils.showToast(callback.listener.owner.activity, callback.listener.owner.getString(R.string.connectWifiFailed));
        }
        // ScanWifiTask is an inner class of the owner, hence the owner.new form; the rescan runs
        // whether the connection succeeded or failed.
        callback.listener.owner.new ScanWifiTask().execute();
    }

    public ConnectVerifyRunnable(PasswordEntryCallback callback, ActionSheetDialog connectingDialog, String password) {
        this.callback = callback;
        this.connectingDialog = connectingDialog;
        this.password = password;
    }
}
