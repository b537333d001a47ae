/*
 * Refresh button handler for the scan dialog: after the click animation, it starts a new
 * ScanWifiTask on the owning fragment, which rescans and rebinds the list.
 */
package app.wifi.ui;

import android.view.View;
import app.util.AppUtils;

public class RefreshClickListener implements View.OnClickListener {
    public final WifiScanFragment owner;

    public RefreshClickListener(WifiScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        owner.new ScanWifiTask().execute();
    }
}
