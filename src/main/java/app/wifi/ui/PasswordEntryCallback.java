/*
 * Runs when the user submits a password for a scanned network. It shows a non-cancelable
 * connecting dialog and starts the connection through WifiNetworkConnector. Five seconds later it
 * lets ConnectVerifyRunnable check the result, close the dialog and save the password on success.
 */
package app.wifi.ui;

import android.os.Handler;

import wifi.network.WifiNetworkConnector;
import app.dialog.actionsheet.ActionSheetDialog;
import app.widgets.dialog.actionsheet.PasswordInputDialog;

public class PasswordEntryCallback implements PasswordInputDialog.OnSubmitListener {
    public final WifiItemClickListener listener;
    public final String ssid;

    @Override
    public void onSubmit(String password) {

        ActionSheetDialog connectingDialog = new ActionSheetDialog(listener.owner.activity);
        // Not cancelable, so the dialog stays up until ConnectVerifyRunnable dismisses it.
        connectingDialog.cancelable = false;
        connectingDialog.show();

        WifiNetworkConnector connector = new WifiNetworkConnector(listener.owner.activity);
        connector.connect(ssid, password);

        final Handler handler = new Handler();
        // The no-argument Handler posts to the looper of the thread calling onSubmit; the 5000 ms
        // delay is the time the connection gets before it is checked.
        handler.postDelayed(new ConnectVerifyRunnable(this, connectingDialog, password), 5000);
    }

    public PasswordEntryCallback(WifiItemClickListener listener, String ssid) {
        this.listener = listener;
        this.ssid = ssid;
    }
}
