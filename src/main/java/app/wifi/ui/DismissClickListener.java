package app.wifi.ui;

import android.view.View;

import app.util.AppUtils;

public class DismissClickListener implements View.OnClickListener {
    public final NearbyWifiDialog fragment;

    public DismissClickListener(NearbyWifiDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Feedback plays before the nearby Wi-Fi dialog is dismissed.
        AppUtils.animateClick(v);
        fragment.dismiss();
    }
}
