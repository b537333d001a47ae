package app.wifi.ui;

import android.view.View;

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
        b.d.b.b_2.a(view);
        // The class simple name is the fragment tag for both the check and the show, so the two
        // must match.
        if (b.d.b.b_2.a(fragment.i(), WifiDetailDialog.class.getSimpleName())) {
            WifiDetailDialog dialog = new WifiDetailDialog(network);
            dialog.a(fragment.i(), WifiDetailDialog.class.getSimpleName());
        }
    }
}
