package app.wifi.ui;

import android.view.View;

import app.helper.AppHelper;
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
        AppHelper.animateClick(view);
        String string = AppHelper.isEmpty(this.item.password) ? this.host.a(R.string.noPasswordRequired) : this.item.password;
        AppHelper.copyToClipboard(this.host.activity, this.item.ssid + "\n" + string);
    }
}
