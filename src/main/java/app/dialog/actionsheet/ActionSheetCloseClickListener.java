/*
 * Dismisses the ActionSheetDialog it was built with after the tap fade. That sheet must already
 * have been shown, since dismiss works on the dialog created in show().
 */
package app.dialog.actionsheet;

import android.view.View;

import app.util.AppUtils;

/**
 * Closes the popup.
 */
public class ActionSheetCloseClickListener implements View.OnClickListener {
    public final ActionSheetDialog actionSheet;

    public ActionSheetCloseClickListener(ActionSheetDialog actionSheet) {
        this.actionSheet = actionSheet;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        actionSheet.dismiss();
    }
}
