package app.theme;

import android.view.View;

import app.util.AppUtils;

/**
 * Stores the dark theme (appTheme 2) and repaints the screens with it.
 */
public class DarkThemeClickListener implements View.OnClickListener {
    public final ThemeDialog dialog;

    public DarkThemeClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        AppUtils.saveInt(dialog.activity, "appTheme", 2);
        ThemeDialog.applyTheme(dialog);
    }
}
