package app.wifi.ui;

import android.content.Context;
import android.view.View;

import com.bellatia.wifipasswordrecovery.R;

public class CopyDetailsClickListener implements View.OnClickListener {
    public final WifiDetailDialog owner;

    @Override
    public void onClick(View view) {
        b.d.b.b_2.a(view);
        String passwordText = "";
        // When f holds for the password, the noPasswordRequired text stands in; the result is the
        // SSID, a newline, then that text.
        if (b.d.b.b_2.f(owner.info.password)) {
            passwordText = owner.a(R.string.noPasswordRequired);
        } else {
            passwordText = owner.info.password;
        }
        b.d.b.b_2.b((Context) owner.activity, owner.info.ssid + "\n" + passwordText);
    }

    public CopyDetailsClickListener(WifiDetailDialog owner) {
        this.owner = owner;
    }
}
