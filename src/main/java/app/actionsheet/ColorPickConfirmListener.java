/*
 * Confirms a color choice from a color sheet: closes the sheet, then, if the sheet has a callback,
 * stores the picker's color under the "appColor" key and repaints the settings menu and the main
 * screen. It reaches those screens by casting the sheet's callback to SettingsMenu.ColorHandler
 * and the menu's listener to MainActivity.MenuHandler, so both must be of those types or the click
 * throws a ClassCastException.
 */
package app.actionsheet;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.SettingsMenu;
import app.util.ToolbarHelper;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.bellatia.wifipasswordrecovery.MainActivity;
import com.bellatia.wifipasswordrecovery.R;

import app.util.AppUtils;

public class ColorPickConfirmListener implements View.OnClickListener {

    public final ColorPickerSheet sheet;

    public final ColorPicker picker;

    public ColorPickConfirmListener(ColorPickerSheet sheet, ColorPicker colorPicker) {
        this.sheet = sheet;
        this.picker = colorPicker;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);

        // Dismissal comes first, so the sheet closes even when no callback is set and nothing is
        // saved.
        sheet.dialog.dismiss();

        ColorPickerSheet.ColorPickerCallback callback = sheet.callback;
        if (callback != null) {
            int color = picker.getColor();

            SettingsMenu.ColorHandler colorHandler = (SettingsMenu.ColorHandler) callback;
            AppUtils.saveInt(colorHandler.settingsMenu.activity, "appColor", color);
            // Only dark themes recolor the status bar, and the color is read back through
            // AppUtils.getAppColor after the save rather than taken from color directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !AppUtils.isLightTheme(colorHandler.settingsMenu.activity)) {
                Window window = colorHandler.settingsMenu.activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(AppUtils.getAppColor(colorHandler.settingsMenu.activity));
            }

            // Refresh the settings menu and the main screen
            SettingsMenu settingsMenu = colorHandler.settingsMenu;
            ToolbarHelper.setupHeader(settingsMenu.activity, settingsMenu.headerView);
            AppUtils.applyBackgroundColor(settingsMenu.activity, settingsMenu.rootView);
            settingsMenu.adapter.notifyDataSetChanged();
            MainActivity.MenuHandler menuHandler = (MainActivity.MenuHandler) settingsMenu.listener;
            MainActivity mainActivity = menuHandler.mainActivity;
            AppUtils.applyBackgroundColor(mainActivity.activity, mainActivity.findViewById(R.id.layoutParent));
            mainActivity.mainAdapter.notifyDataSetChanged();
        }
    }

}
