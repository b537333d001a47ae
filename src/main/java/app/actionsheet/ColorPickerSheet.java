/*
 * Builds a bottom sheet that hosts a ColorPicker together with an ok row and optional default and
 * cancel rows. Callers set hasDefault, defaultColor, hasCancel, pickerIndex and callback, then
 * call show with the picker; show inserts the picker and appends the rows, so those fields must be
 * set beforehand. The confirm and cancel rows use separate listener classes that reach back into
 * this object for dialog and callback. dialog is null until show creates it.
 */
package app.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellatia.wifipasswordrecovery.R;
import com.larswerkman.holocolorpicker.ColorPicker;

import app.util.AppUtils;

public class ColorPickerSheet {

    public Dialog dialog;

    public ColorPickerCallback callback;
    /**
     * When true, show adds a row that moves the picker to defaultColor.
     */
    public boolean hasDefault = false;
    public boolean hasCancel = false;
    public int defaultColor = Color.BLACK;
    public int whiteColor = Color.WHITE;
    public boolean picked = false;

    /**
     * Child index in buttonContainer where show inserts the picker; it must lie between 0 and the
     * number of rows already added, or addView throws. 0 places the picker above every row.
     */
    public int pickerIndex = 0;

    public LinearLayout buttonContainer;
    public Activity activity;

    public View rootView;

    public ColorPickerSheet(Activity activity) {
        this.activity = activity;

        rootView =
                LayoutInflater.from(activity).inflate(R.layout.action_sheet_parent_bottom, null);
        buttonContainer = (LinearLayout) rootView.findViewById(R.id.llAction);
        AppUtils.applySheetBackground(activity, buttonContainer);

        // A tap outside the content closes the sheet.
        rootView.findViewById(R.id.rlParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Appends a row labelled with the default text resource; tapping it only resets the picker's
     * color, leaving the sheet open and nothing saved until the ok row is pressed.
     */
    public final void addPickerButton(final ColorPicker picker, final int color) {
        ViewGroup pickerView =
                (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        TextView textView = (TextView) pickerView.findViewById(R.id.tv);
        textView.setText(activity.getString(R.string.defaultText));
        AppUtils.applyTextColor(activity, textView);
        AppUtils.applyLineColor(activity, pickerView.findViewById(R.id.viewLine));
        buttonContainer.addView(pickerView);

        pickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.animateClick(view);

                picker.setColor(color);
            }
        });
    }

    /**
     * Puts the picker at pickerIndex, then the default row (if hasDefault), an ok row that saves
     * the picked color and a cancel row (if hasCancel), and shows the sheet at the bottom of the
     * screen.
     */
    public void show(ColorPicker picker) {
        buttonContainer.addView(picker, pickerIndex);
        if (hasDefault) {
            addPickerButton(picker, defaultColor);
        }
        addRow(activity.getString(R.string.ok), new ColorPickConfirmListener(this, picker));
        if (hasCancel) {
            addRow(activity.getString(R.string.cancel), new CancelClickListener(this));
        }

        dialog = AppUtils.createAnimatedDialog(activity, R.style.dialogAnimFadeInOut);
        dialog.setContentView(rootView);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /**
     * Shared builder for the ok and cancel rows; each row is appended, so rows appear below the
     * picker in the order they are added.
     */
    private void addRow(String text, View.OnClickListener listener) {
        ViewGroup buttonView =
                (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.action_sheet_child_button, null);
        TextView textView = (TextView) buttonView.findViewById(R.id.tv);
        textView.setText(text);
        AppUtils.applyTextColor(activity, textView);
        AppUtils.applyLineColor(activity, buttonView.findViewById(R.id.viewLine));
        buttonView.setOnClickListener(listener);
        buttonContainer.addView(buttonView);
    }

    /**
     * Empty marker type; the confirm listener casts the instance to SettingsMenu.ColorHandler to
     * reach the screens it refreshes.
     */
    public interface ColorPickerCallback {
    }
}
