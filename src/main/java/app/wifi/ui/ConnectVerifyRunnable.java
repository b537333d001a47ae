package app.wifi.ui;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.bellatia.wifipasswordrecovery.R;

import app.database.WifiPasswordDbHelper;
import wifi.model.WifiRecord;
import app.widgets.dialog.actionsheet.ConnectingDialog;

/**
 * Decides after the delay whether ssid is connected; on success it stores the password and saves a
 * record.
 */
public class ConnectVerifyRunnable implements Runnable {
    public final PasswordEntryCallback callback;
    public final ConnectingDialog connectingDialog;
    public final String password;

    @Override
    public void run() {
        connectingDialog.dismiss();
        WifiManager wifiManager = (WifiManager) callback.listener.owner.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // getSSID returns a quoted name, so quotes are removed before comparing; being connected
        // to a different network counts as a failure.
        if (b.d.b.b_2.o(callback.listener.owner.activity) && callback.ssid.equals(wifiManager.getConnectionInfo().getSSID().replaceAll("\"", ""))) {
            b.d.b.b_2.c(callback.listener.owner.activity, callback.listener.owner.a(R.string.connectWifiSuccess));
            b.d.b.b_2.b(callback.listener.owner.activity, callback.ssid, password);

            WifiPasswordDbHelper dbHelper = new WifiPasswordDbHelper(callback.listener.owner.activity);
            // The id field is left empty, and the current time is passed for both time fields.
            dbHelper.saveWifi(new WifiRecord("",callback.ssid,password, System.currentTimeMillis(), System.currentTimeMillis()));
            dbHelper.close();
        } else {
            b.d.b.b_2.c(callback.listener.owner.activity, callback.listener.owner.a(R.string.connectWifiFailed));
        }
        // Rescans in both outcomes, so the list's connected flag reflects the new state.
        callback.listener.owner.new ScanWifiTask().execute();
    }

    public ConnectVerifyRunnable(PasswordEntryCallback callback, ConnectingDialog connectingDialog, String password) {
        this.callback = callback;
        this.connectingDialog = connectingDialog;
        this.password = password;
    }
}
