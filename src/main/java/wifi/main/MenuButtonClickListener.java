/*
 * Animates the tapped view, then opens the activity's drawer from its start edge: left in
 * left-to-right layouts, right in right-to-left ones. drawerLayout is read at each click.
 */
package wifi.main;

import android.view.View;

import androidx.core.view.GravityCompat;

import app.util.AppUtils;

import com.bellatia.wifipasswordrecovery.MainActivity;

/**
 * The header's menu icon: opens the sidebar drawer.
 */
public class MenuButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MenuButtonClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
