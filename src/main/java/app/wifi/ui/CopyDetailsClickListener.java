package app.wifi.ui;

import android.view.View;

import com.bellatia.wifipasswordrecovery.R;
import app.util.AppUtils;

public class CopyDetailsClickListener implements View.OnClickListener {
    public final WifiDetailDialog owner;

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        String passwordText = "";
        // When the password is empty, the noPasswordRequired text stands in; the result is the
        // SSID, a newline, then that text.
        if (AppUtils.isEmpty(owner.details.password)) {
            passwordText = owner.getString(R.string.noPasswordRequired);
        } else {
            passwordText = owner.details.password;
        }
        AppUtils.share(owner.activity, owner.details.ssid + "\n" + passwordText);
    }

    public CopyDetailsClickListener(WifiDetailDialog owner) {
        this.owner = owner;
    }
}
