/*
 * After the click animation, opens the nearby Wi-Fi dialog's drawer from the start edge, which is
 * the right side in right-to-left layouts.
 */
package app.wifi.ui;

import android.view.Gravity;
import android.view.View;

import app.util.AppUtils;

public class DrawerOpenClickListener implements View.OnClickListener {
    public final NearbyWifiDialog fragment;

    public DrawerOpenClickListener(NearbyWifiDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.animateClick(v);
        fragment.drawerLayout.openDrawer(Gravity.START);
    }
}
