/*
 * Closes the saved-passwords fragment when its view is clicked, playing the shared click animation
 * on that view before the dismiss.
 */
package app.wifi.ui;

import android.view.View;

import app.util.AppUtils;

public class CloseClickListener implements View.OnClickListener {
    public final SavedPasswordsFragment fragment;

    public CloseClickListener(SavedPasswordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.animateClick(v);
        fragment.dismiss();
    }
}
