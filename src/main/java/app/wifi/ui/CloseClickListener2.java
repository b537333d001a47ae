package app.wifi.ui;

import android.view.View;

/**
 * Close button handler for WifiDetailDialog.
 */
public class CloseClickListener2 implements View.OnClickListener {
    public final WifiDetailDialog owner;

    @Override
    public void onClick(View view) {
        b.d.b.b_2.a(view);
        owner.b(false);
    }

    public CloseClickListener2(WifiDetailDialog owner) {
        this.owner = owner;
    }
}
