/*
 * Plays the click animation, then dismisses the dialog of the color sheet it was built with; that
 * dialog field is set only when the sheet's show runs.
 */
package app.actionsheet;

import android.view.View;

import app.util.AppUtils;

/**
 * Closes the color sheet without saving.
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
    }
}
