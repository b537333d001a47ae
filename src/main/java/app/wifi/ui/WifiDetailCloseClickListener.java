/*
 * Plays the shared click animation on the tapped view, then dismisses the WifiDetailDialog passed
 * in at construction.
 */
package app.wifi.ui;

import android.view.View;
import app.util.AppUtils;

/**
 * Close button handler for WifiDetailDialog.
 */
public class WifiDetailCloseClickListener implements View.OnClickListener {
    public final WifiDetailDialog owner;

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        owner.dismiss();
    }

    public WifiDetailCloseClickListener(WifiDetailDialog owner) {
        this.owner = owner;
    }
}
