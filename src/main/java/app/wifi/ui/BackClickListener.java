/*
 * Back button handler for the scan dialog: it plays the shared click animation on the tapped view,
 * then dismisses the owning fragment.
 */
package app.wifi.ui;

import android.view.View;
import app.util.AppUtils;

public class BackClickListener implements View.OnClickListener {
    public final WifiScanFragment owner;

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        owner.dismiss();
    }

    public BackClickListener(WifiScanFragment owner) {
        this.owner = owner;
    }
}
