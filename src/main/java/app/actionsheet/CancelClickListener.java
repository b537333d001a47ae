package app.actionsheet;

import android.view.View;

import app.SettingsMenu;

import app.util.AppUtils;

/**
 * Closes the color sheet without saving. A non-null callback must be a SettingsMenu.ColorHandler,
 * or the cast throws.
 */
public class CancelClickListener implements View.OnClickListener {

    public final ColorPickerSheet sheet;

    public CancelClickListener(ColorPickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);

        sheet.dialog.dismiss();

        ColorPickerSheet.ColorPickerCallback callback = sheet.callback;
        if (callback != null) {
            SettingsMenu.ColorHandler colorHandler = (SettingsMenu.ColorHandler) callback;
        }
    }
}
