package app.theme;

import android.view.View;

import app.util.AppUtils;

/**
 * Stores the light theme (appTheme 1) and repaints the screens with it.
 */
public class LightThemeClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;

    public LightThemeClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        AppUtils.saveInt(dialog.activity, "appTheme", 1);
        ThemeDialog.applyTheme(dialog);
    }
}
