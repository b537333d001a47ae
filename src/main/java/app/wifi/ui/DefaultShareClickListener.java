/*
 * Opens a blank share dialog from the nearby Wi-Fi screen, unless one is already showing under the
 * same tag.
 */
package app.wifi.ui;

import android.view.View;

import app.util.AppUtils;

public class DefaultShareClickListener implements View.OnClickListener {

    public final NearbyWifiDialog fragment;

    public DefaultShareClickListener(NearbyWifiDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isTagAbsent(fragment.getParentFragmentManager(), WifiShareUpdateDialog.class.getSimpleName())) {
            // Unlike the share path that reuses a found record, the password here is empty and the
            // type is "0"; only the address and coordinates come from the fragment.
            new WifiShareUpdateDialog("", "0", fragment.lastAddress,
                    fragment.lastLatitude, fragment.lastLongitude)
                    .show(fragment.getParentFragmentManager(), WifiShareUpdateDialog.class.getSimpleName());
        }
    }

}
