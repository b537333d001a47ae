/*
 * Closes the ThemeDialog it holds after the tap fade. No theme is stored, so the current theme
 * stays as it was.
 */
package app.theme;

import android.view.View;

import app.util.AppUtils;

/**
 * The theme dialog's back icon: closes the dialog.
 */
public class BackClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;

    public BackClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        dialog.dismiss();
    }
}
