package app.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Ids;
import app.Layouts;
import app.SettingsMenu;
import app.Strings;

import com.desasdk.views.holocolorpicker.ColorPicker;

import common.ui.util.AppUtils;

/**
 * Bottom sheet that hosts a color picker. The dialog field must be assigned before the outer area
 * is tapped, because that tap dismisses it.
 */
public class ColorPickerSheet {

    public Dialog dialog;

    public ColorPickerCallback callback;
    public boolean hasDefault = false;
    public boolean hasCancel = false;
    public int defaultColor = Color.BLACK;
    public int whiteColor = Color.WHITE;
    public boolean picked = false;

    public int pickerIndex = 0;

    public LinearLayout buttonContainer;
    public Activity activity;

    public View rootView;

    public ColorPickerSheet(Activity activity) {
        this.activity = activity;

        rootView =
                LayoutInflater.from(activity).inflate(Layouts.action_sheet_parent_bottom, null);
        buttonContainer = (LinearLayout) rootView.findViewById(Ids.llAction);
        AppUtils.applySheetBackground(activity, buttonContainer);

        // A tap outside the content closes the sheet. A non-null callback must be a
        // SettingsMenu.ColorHandler, or the cast throws.
        rootView.findViewById(Ids.rlParent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                ColorPickerCallback currentCallback = callback;
                if (currentCallback != null) {
                    SettingsMenu.ColorHandler colorHandler = (SettingsMenu.ColorHandler) currentCallback;
                }
            }
        });
    }

    /**
     * Appends a "default" row to the end of the container. Tapping it moves the picker to the
     * given color without closing the sheet or saving anything.
     */
    public final void addPickerButton(final ColorPicker picker, final int color) {
        ViewGroup pickerView =
                (ViewGroup) LayoutInflater.from(activity).inflate(Layouts.action_sheet_child_button, null);
        TextView textView = (TextView) pickerView.findViewById(Ids.tv);
        textView.setText(activity.getString(Strings.defaultText));
        AppUtils.applyTextColor(activity, textView);
        AppUtils.applyLineColor(activity, pickerView.findViewById(Ids.viewLine));
        buttonContainer.addView(pickerView);

        pickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.animateClick(view);

                picker.setColor(color);
            }
        });
    }

    public interface ColorPickerCallback {
    }
}
