/*
 * Builds and shows a themed progress sheet: callers set the public fields, call show(), then reach
 * the button and progress views it binds. show() inflates the layout into a fresh translucent
 * dialog and fills the message and the optional cancel button. It then sizes the content, paints
 * every part for the light or dark theme, starts the spinner and finally loads the banner ad.
 * dismiss() closes the dialog that the last show() created.
 */
package app.dialog.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.util.AppUtils;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.ads.AdView;

/**
 * Popup with a turning spinner, a message ("processing" while none is set) and three buttons. The
 * cancel button shows only with a cancelListener; callers fill the others after show().
 */
public class ActionSheetDialog {
    public Activity activity;
    public Dialog dialog;
    public boolean cancelable = true;
    public String message;
    public View.OnClickListener cancelListener;
    public String cancelText;

    public ImageView ivSpinner;
    public TextView tvMessage;
    public ProgressBar pbProgress;
    public Button btClose;
    public Button btAction;
    public Button btCancel;

    public ActionSheetDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Each call builds a new dialog and rebinds the view fields, so references taken after an
        // earlier show() point at the old dialog.
        dialog = AppUtils.createAnimatedDialog(activity, R.style.dialogAnimFadeInOut);
        dialog.setContentView(R.layout.action_sheet_popup_full);
        // cancelable is read only here, so it must be set before show().
        dialog.setCancelable(cancelable);
        View layoutContent = dialog.findViewById(R.id.layoutContent);
        View layoutContentMain = dialog.findViewById(R.id.layoutContentMain);
        ivSpinner = (ImageView) dialog.findViewById(R.id.ivSpinner);
        tvMessage = (TextView) dialog.findViewById(R.id.tvMessage);
        pbProgress = (ProgressBar) dialog.findViewById(R.id.pbProgress);
        btClose = (Button) dialog.findViewById(R.id.btClose);
        btAction = (Button) dialog.findViewById(R.id.btAction);
        btCancel = (Button) dialog.findViewById(R.id.btCancel);
        if (AppUtils.isEmpty(message)) {
            // The default is written back into message, so later reads see the processing text
            // too.
            message = activity.getString(R.string.processing);
        }
        tvMessage.setText(message);
        // Without a listener the cancel button keeps the visibility the layout gives it;
        // cancelText replaces the label only when it is non-empty.
        if (cancelListener != null) {
            btCancel.setVisibility(View.VISIBLE);
            btCancel.setOnClickListener(cancelListener);
            if (!AppUtils.isEmpty(cancelText)) {
                btCancel.setText(cancelText);
            }
        }
        // Content takes two fifths of the screen height
        layoutContent.getLayoutParams().height = activity.getResources().getDisplayMetrics().heightPixels / 5 * 2;
        // The integer division runs first: a 1920-pixel screen gives 1920 / 5 = 384, times 2 =
        // 768. requestLayout makes the changed params take effect.
        layoutContent.requestLayout();

        boolean light = AppUtils.isLightTheme(activity);
        AppUtils.applyBackgroundColor(activity, dialog.findViewById(R.id.layoutParent));
        AppUtils.applyLineColor(activity, dialog.findViewById(R.id.viewLine));
        AppUtils.applyIconColor(activity, ivSpinner);
        AppUtils.applyTextColor(activity, tvMessage);
        // The tint setters need API 21; older devices keep the drawable's own colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pbProgress.getProgressDrawable().setTint(AppUtils.getColor(activity, light ? R.color.border : R.color.borderDark));
            pbProgress.setProgressTintList(ColorStateList.valueOf(light ? AppUtils.getAppColor(activity) : Color.WHITE));
        }
        layoutContentMain.setBackgroundResource(light ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
        btClose.setTextColor(light ? AppUtils.getAppColor(activity) : Color.WHITE);
        btAction.setTextColor(light ? AppUtils.getAppColor(activity) : Color.WHITE);
        btCancel.setBackgroundResource(light ? R.drawable.list_selector : R.drawable.list_selector_dark);
        btCancel.setTextColor(light ? AppUtils.getColor(activity, R.color.text) : Color.WHITE);
        AppUtils.startAnimation(activity, ivSpinner, R.anim.rotate_spinner);
        dialog.show();
        // The ad view lives in the dialog's content, so it is looked up and loaded once the dialog
        // is shown.
        AppUtils.loadAd(activity, (AdView) dialog.findViewById(R.id.adView));
    }

    /**
     * Calling this before show() fails, as dialog is still null.
     */
    public void dismiss() {
        dialog.dismiss();
    }
}
