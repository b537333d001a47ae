/*
 * Builds a bottom-anchored sheet of tappable rows inside a Dialog. The constructor inflates the
 * container layout; addTitle, addButton and addOkButton then append rows to buttonContainer in
 * call order, so the first row added is the top one. show appends a cancel row unless cancelAdded
 * is true, creates the Dialog, attaches rootView and displays it. The dialog field stays null
 * until show runs, and every row handler reads it only at click time, so rows can be added before
 * the dialog exists. cancelable, cancelText and statusBarColor are read inside show, so they must
 * be set before calling it.
 */
package app.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellatia.wifipasswordrecovery.R;

import app.util.AppUtils;

public class ActionSheet {

    /** The Dialog. */
    public Dialog dialog;

    /** The Buttoncontainer. */
    public LinearLayout buttonContainer;

    /** The Activity. */
    public Activity activity;

    /** The Title text. */
    public TextView titleText;

    /** The Message text. */
    public TextView messageText;

    /** The Root view. */
    public View rootView;

    /** The cancel added. */
    public boolean cancelAdded = false;

    /** The cancelable. */
    public boolean cancelable = true;

    /**
     * Label for the automatic cancel row; an empty value makes show fall back to the cancel string
     * resource.
     */
    public String cancelText = "";

    /**
     * Zero selects the default animated dialog in show; any other value selects a translucent
     * dialog whose status bar may use this color. Opaque black is 0xFF000000, not zero, so it
     * still takes the translucent path.
     */
    public int statusBarColor = 0;

    /**
     * Read when the dialog is dismissed rather than when show runs, so it can be assigned or
     * replaced after the sheet is shown; null means no callback.
     */
    public ActionSheetDismissListener dismissListener;

    public ActionSheet(Activity activity) {
        this.activity = activity;
        this.cancelAdded = false;
        this.cancelable = true;

        // Inflated without a parent view; show later sets it as the dialog's content.
        rootView =
                LayoutInflater.from(activity).inflate(R.layout.action_sheet_parent_bottom, null);
        buttonContainer = (LinearLayout) rootView.findViewById(R.id.llAction);
        AppUtils.applySheetBackground(activity, buttonContainer);
    }

    /**
     * Appends a header row; rows stack in the order they are added, so call this before adding
     * buttons for the title to sit at the top.
     */
    public void addTitle(String titleText) {
        ViewGroup titleView =
                (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_title, null);
        this.titleText = (TextView) titleView.findViewById(R.id.tv);
        this.titleText.setText(titleText);
        AppUtils.applyTextColor(activity, this.titleText);
        AppUtils.applyLineColor(activity, titleView.findViewById(R.id.viewLine));

        buttonContainer.addView(titleView);
    }

    public void addButton(String buttonText, final View.OnClickListener listener, boolean enable) {
        ViewGroup buttonView =
                (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        TextView textView = (TextView) buttonView.findViewById(R.id.tv);
        // Disabled rows get no click listener at all and the secondary text color, so tapping them
        // neither calls listener nor closes the sheet.
        if (enable) {
            AppUtils.applyTextColor(activity, textView);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The caller's listener runs first, then the click animation and dismissal;
                    // listener must be non-null for enabled rows, or the tap throws before the
                    // sheet closes.
                    listener.onClick(view);
                    AppUtils.animateClick(view);
                    dialog.dismiss();
                }
            });
        }
        else {
            AppUtils.applySecondaryTextColor(activity, textView);
        }
        textView.setText(buttonText);
        AppUtils.applyLineColor(activity, buttonView.findViewById(R.id.viewLine));

        buttonContainer.addView(buttonView);
    }
    
    /**
     * Builds the same row as an enabled addButton, labelled with the ok string resource.
     */
    public void addOkButton(final View.OnClickListener listener) {
        ViewGroup buttonView =
                (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        TextView textView = (TextView) buttonView.findViewById(R.id.tv);
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
                AppUtils.animateClick(view);
                dialog.dismiss();
            }
        });
        textView.setText(activity.getString(R.string.ok));
        AppUtils.applyTextColor(activity, textView);
        AppUtils.applyLineColor(activity, buttonView.findViewById(R.id.viewLine));

        buttonContainer.addView(buttonView);
    }

    
    /**
     * Changes only the label of the cancel row that show builds later, so it has no effect once
     * show has run.
     */
    public void setCloseText() {
        cancelText = activity.getString(R.string.close);
    }

    public void show() {
        // The cancel row is appended after every row added so far, so it ends up at the bottom.
        // Example: with cancelText empty the label is the cancel string resource; after
        // setCloseText it is the close string resource.
        if (!cancelAdded) {
            ViewGroup buttonView =
                    (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
            TextView textView = (TextView) buttonView.findViewById(R.id.tv);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.animateClick(view);
                    dialog.dismiss();
                }
            });
            textView.setText(AppUtils.isEmpty(cancelText) ? activity.getString(R.string.cancel) : cancelText);
            AppUtils.applyLineColor(activity, buttonView.findViewById(R.id.viewLine));
            AppUtils.applyTextColor(activity, textView);
            buttonContainer.addView(buttonView);
        }

        if (statusBarColor == 0) {
            dialog = AppUtils.createAnimatedDialog(activity, R.style.dialogAnimFadeInOut);
        }
        else {
            // Translucent dialog that uses the given status bar color
            int windowAnimation = R.style.dialogAnimFadeInOut;
            // Full-screen activities get the full-screen translucent theme and leave the status
            // bar untouched; otherwise, on Lollipop and later, the dialog window draws its own
            // status bar background.
            if (AppUtils.isFullScreen(activity)) {
                dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
            }
            else {
                dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    // A light theme overrides statusBarColor with white plus the light-status-bar
                    // flag for dark icons; only dark themes use statusBarColor itself.
                    if (AppUtils.isLightTheme(activity)) {
                        dialog.getWindow().setStatusBarColor(Color.WHITE);
                        dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                    else {
                        dialog.getWindow().setStatusBarColor(statusBarColor);
                    }
                }
            }
            // Both translucent variants still get the fade animation and start with the soft
            // keyboard hidden.
            dialog.getWindow().getAttributes().windowAnimations = windowAnimation;
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        dialog.setContentView(rootView);
        // Anchors the window to the bottom edge of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        // With cancelable false, back-press dismissal is disabled and the rlParent tap handler is
        // not attached, leaving the rows as the only way to close the sheet.
        dialog.setCancelable(cancelable);
        if (cancelable) {
            rootView.findViewById(R.id.rlParent).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Copied into a local so the null check and the call see the same value.
                ActionSheetDismissListener listener = dismissListener;
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });

        dialog.show();
    }
    
    public interface ActionSheetDismissListener {
        void onDismiss();
    }
}
