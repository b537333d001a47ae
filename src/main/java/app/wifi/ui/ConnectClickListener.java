/*
 * Handles the connect button for one network shown in the nearby-network dialog. With Wi-Fi on, it
 * opens a password dialog titled with the network's SSID and prefilled with its stored password,
 * and hands the submission to a WifiConnectListener. With Wi-Fi off, it asks the user to enable
 * Wi-Fi instead.
 */
package app.wifi.ui;

import android.text.InputType;
import android.view.View;

import com.bellatia.wifipasswordrecovery.R;

import wifi.model.WifiDetails;
import map.ui.MapUtils;
import app.util.AppUtils;
import app.widgets.dialog.actionsheet.PasswordInputDialog;

public class ConnectClickListener implements View.OnClickListener {
    public final NearbyWifiDialog fragment;
    public final WifiDetails network;

    @Override
    public void onClick(View view) {
        if (AppUtils.isWifiEnabled(fragment.activity)) {
            String name = network.ssid;
            PasswordInputDialog passwordDialog = new PasswordInputDialog(fragment.activity);
            passwordDialog.setTitle(name);
            passwordDialog.hint = fragment.getString(R.string.password);
            passwordDialog.inputType = InputType.TYPE_CLASS_TEXT;
            // The dialog opens with the network's known password already filled in, so the user
            // can submit it unchanged.
            passwordDialog.password = network.password;
            passwordDialog.showPasswordToggle = true;
            passwordDialog.positiveButtonText = fragment.getString(R.string.connect);
            // The show-password button appears only when the network has a password.
            passwordDialog.showPasswordButton = !AppUtils.isEmpty(network.password);

            // The SSID is captured here, so the connect listener works on the same name shown in
            // the dialog title.
            passwordDialog.callback = new WifiConnectListener(fragment, name);
            passwordDialog.show();
        } else {
            MapUtils.promptEnableWifi(fragment.activity);
        }
    }

    public ConnectClickListener(NearbyWifiDialog fragment, WifiDetails network) {
        this.fragment = fragment;
        this.network = network;
    }
}
