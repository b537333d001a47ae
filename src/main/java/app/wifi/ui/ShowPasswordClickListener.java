/*
 * Opens the detail dialog for one nearby network when its button is tapped, after the click
 * animation.
 */
package app.wifi.ui;

import android.view.View;
import app.util.AppUtils;

import wifi.model.WifiDetails;

public class ShowPasswordClickListener implements View.OnClickListener {
    public final NearbyWifiDialog fragment;
    public final WifiDetails network;

    public ShowPasswordClickListener(NearbyWifiDialog fragment, WifiDetails network) {
        this.fragment = fragment;
        this.network = network;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        // The class's simple name serves as the fragment tag, so a tap while a detail dialog is
        // already registered under that tag opens no second one.
        if (AppUtils.isTagAbsent(fragment.getParentFragmentManager(), WifiDetailDialog.class.getSimpleName())) {
            WifiDetailDialog dialog = new WifiDetailDialog(network);
            dialog.show(fragment.getParentFragmentManager(), WifiDetailDialog.class.getSimpleName());
        }
    }
}
