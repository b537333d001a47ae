package app.wifi.ui;

import android.view.View;

import app.helper.AppHelper;

public class WifiOptionsDismissListener implements View.OnClickListener {
    public final HotspotDialogFragment dialog;

    public WifiOptionsDismissListener(HotspotDialogFragment hotspotDialogFragment) {
        this.dialog = hotspotDialogFragment;
    }

    @Override
    public void onClick(View view) {
        AppHelper.animateClick(view);
        this.dialog.b(false);
    }
}
