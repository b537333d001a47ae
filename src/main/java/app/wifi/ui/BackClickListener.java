package app.wifi.ui;

import android.view.View;

/**
 * Back icon handler in the WifiScanFragment header.
 */
public class BackClickListener implements View.OnClickListener {
    public final WifiScanFragment owner;

    @Override
    public void onClick(View view) {
        b.d.b.b_2.a(view);
        owner.b(false);
    }

    public BackClickListener(WifiScanFragment owner) {
        this.owner = owner;
    }
}
