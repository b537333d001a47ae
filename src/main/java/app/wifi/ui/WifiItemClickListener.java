package app.wifi.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.bellatia.wifipasswordrecovery.R;

import app.util.AppUtils;
import map.ui.MapUtils;
import app.widgets.dialog.actionsheet.PasswordInputDialog;

/**
 * Opens the password dialog for a scanned network, or prompts to enable Wi-Fi when it is off.
 */
public class WifiItemClickListener implements AdapterView.OnItemClickListener {
    public final WifiScanFragment owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (AppUtils.isWifiEnabled(owner.activity)) {
            // Quotes are stripped, so the title, the preference key and the later SSID comparison
            // all use the bare name.
            String ssid = owner.networks.get(position).name.replace("\"", "");

            PasswordInputDialog passwordDialog = new PasswordInputDialog(owner.activity);
            passwordDialog.setTitle(ssid);
            passwordDialog.hint = owner.getString(R.string.password);
            // Reads the preferences file named after the package, in MODE_PRIVATE; the
            // field stays empty when nothing is stored under this SSID.
            SharedPreferences savedPassword = owner.activity.getSharedPreferences(owner.activity.getPackageName(), Context.MODE_PRIVATE);
            passwordDialog.password = savedPassword.getString(ssid,"");
            passwordDialog.showPasswordToggle = true;
            passwordDialog.positiveButtonText = owner.getString(R.string.connect);
            passwordDialog.showPasswordButton = false;

            passwordDialog.callback = new PasswordEntryCallback(this, ssid);
            passwordDialog.show();
        } else {
            MapUtils.promptEnableWifi(owner.activity);
        }
    }

    public WifiItemClickListener(WifiScanFragment owner) {
        this.owner = owner;
    }
}
