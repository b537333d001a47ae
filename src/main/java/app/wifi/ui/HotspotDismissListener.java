/*
 * Click handler that plays the shared click animation on the tapped view, then dismisses the
 * HotspotDialogFragment it was built with.
 */
package app.wifi.ui;

import android.view.View;

import app.util.AppUtils;

public class HotspotDismissListener implements View.OnClickListener {
    public final HotspotDialogFragment dialog;

    public HotspotDismissListener(HotspotDialogFragment hotspotDialogFragment) {
        this.dialog = hotspotDialogFragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        this.dialog.dismiss();
    }
}
