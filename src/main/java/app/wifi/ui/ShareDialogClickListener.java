package app.wifi.ui;

import android.view.View;

import app.util.AppUtils;

public class ShareDialogClickListener implements View.OnClickListener {
    public final NearbyWifiDialog fragment;

    public ShareDialogClickListener(NearbyWifiDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The tag check stops repeated taps from stacking a second share dialog. The form is
        // prefilled with the password, type and address from the last lookup.
        if (AppUtils.isTagAbsent(fragment.getParentFragmentManager(), WifiShareUpdateDialog.class.getSimpleName())) {
            new WifiShareUpdateDialog(fragment.sharedPassword, fragment.sharedType,
                    fragment.sharedAddress, fragment.lastLatitude, fragment.lastLongitude).
                    show(fragment.getParentFragmentManager(), WifiShareUpdateDialog.class.getSimpleName());
        }
    }
}
