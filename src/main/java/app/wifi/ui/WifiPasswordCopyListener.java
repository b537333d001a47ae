/*
 * On tap, plays the click animation and copies the entry's name, a newline, then its password to
 * the clipboard; an empty password is replaced by the no-password text, so an open network copies
 * as its name followed by that text.
 */
package app.wifi.ui;

import android.view.View;

import app.util.AppUtils;
import wifi.model.WifiDetails;

import com.bellatia.wifipasswordrecovery.R;

public class WifiPasswordCopyListener implements View.OnClickListener {
    public final NearbyWifiDialog host;
    public final WifiDetails item;

    public WifiPasswordCopyListener(NearbyWifiDialog nearbyWifiDialog, WifiDetails wifiDetails) {
        this.host = nearbyWifiDialog;
        this.item = wifiDetails;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        String string = AppUtils.isEmpty(this.item.password) ? this.host.getString(R.string.noPasswordRequired) : this.item.password;
        AppUtils.copyToClipboard(this.host.activity, this.item.ssid + "\n" + string);
    }
}
