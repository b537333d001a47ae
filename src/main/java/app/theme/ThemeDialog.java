/*
 * Shows a dialog for picking a light or dark theme and repaints open screens after a change.
 * onCreateDialog builds the dialog, looks up its views and hooks the two theme rows to click
 * listeners; updateViews recolors the dialog and moves the tick to the current theme. applyTheme
 * recolors the status bars of the activity and the dialog, the header and content views passed to
 * the constructor, the settings menu and the main screen, then calls updateViews. It reads the
 * theme through AppUtils.isLightTheme at each step, so it reflects whatever theme is in effect
 * when called.
 */
package app.theme;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import app.SettingsMenu;
import app.util.ToolbarHelper;

import com.bellatia.wifipasswordrecovery.MainActivity;
import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.ads.AdView;

import app.util.AppUtils;

public class ThemeDialog extends DialogFragment {

    /**
     * Set in onCreateDialog; updateViews, onResume and applyTheme all read it and need that method
     * to have run.
     */
    public Dialog dialog; // The dialog

    // Colors
    public int lightColor;
    /**
     * darkColor is the app color when the dark theme is active, otherwise the light inactive
     * color; lightColor is the app color when the light theme is active, otherwise the dark
     * inactive color. Both are computed in onCreateDialog.
     */
    public int darkColor;

    // Working objects
    public Activity activity;
    /**
     * Header and content views of the calling screen, recolored by applyTheme; they stay null
     * after a system re-creation, which onCreate handles by dismissing.
     */
    public View headerView;
    public View contentView;
    /**
     * applyTheme casts this to SettingsMenu.ThemeHandler and that menu's listener to
     * MainActivity.MenuHandler, so both must be of those types.
     */
    public ThemeListener listener;

    public RelativeLayout themeLightLayout;
    public RelativeLayout themeDarkLayout;
    public ImageView themeLightImage;
    public ImageView themeLightTick;
    public ImageView themeDarkTick;
    
    /**
     * Built directly by the caller with the screen's views; the system instead uses the
     * no-argument constructor, which leaves these fields null.
     */
    public ThemeDialog(View header, View content, ThemeListener themeListener) {
        this.headerView = header;
        this.contentView = content;
        this.listener = themeListener;
    }

    /** The system's way back after a restart; onCreate then closes the dialog. */
    public ThemeDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-created by the system: the screen's views and the listener are gone.
        if (listener == null) {
            dismiss();
        }
    }

    /**
     * Needs onCreateDialog to have run first, because dialog and the view fields are set there.
     * Exactly one tick is visible, marking the current theme.
     */
    public final void updateViews() {
        // The dark option's background shows the app color, while the light option's image and
        // tick are tinted instead.
        themeDarkLayout.setBackgroundColor(AppUtils.getAppColor(activity));
        AppUtils.tintImage(activity, themeLightImage);
        AppUtils.tintImage(activity, themeLightTick);

        AppUtils.applyBackgroundColor(activity, dialog.findViewById(R.id.layoutParent));
        AppUtils.applyLineColor(activity, dialog.findViewById(R.id.viewLine));

        if (AppUtils.isLightTheme(activity)) {
            themeLightTick.setVisibility(View.VISIBLE);
            themeDarkTick.setVisibility(View.GONE);
        }
        else {
            themeLightTick.setVisibility(View.GONE);
            themeDarkTick.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Read here rather than in the constructor because the fragment is attached to its
        // activity only by the time the dialog is created.
        activity = getActivity();
        
        // Get colors
        lightColor =
                AppUtils.isLightTheme(activity)
                ? AppUtils.getAppColor(activity)
                : AppUtils.getDarkInactiveColor(activity);
                
        // Example: in the light theme lightColor is the app color and darkColor the light inactive
        // color; in the dark theme the roles swap, so the active option carries the app color.
        darkColor =
                !AppUtils.isLightTheme(activity)
                ? AppUtils.getAppColor(activity)
                : AppUtils.getLightInactiveColor(activity);

        // Create dialog
        dialog = AppUtils.createDialog(activity);

        // Load layout
        dialog.setContentView(R.layout.dialog_select_theme);
        
        // setContentView above must come before the lookups below, since findViewById searches the
        // content it loaded.
        dialog.show();

        // Find views
        themeLightLayout = (RelativeLayout) dialog.findViewById(R.id.rlThemeLight);
        themeDarkLayout = (RelativeLayout) dialog.findViewById(R.id.rlThemeDark);
        themeLightImage = (ImageView) dialog.findViewById(R.id.ivThemeLight);
        themeLightTick = (ImageView) dialog.findViewById(R.id.ivThemeLightTick);
        themeDarkTick = (ImageView) dialog.findViewById(R.id.ivThemeDarkTick);

        // Setup header
        ToolbarHelper.setupHeaderWithTitle(
                activity,
                dialog.findViewById(R.id.header),
                R.drawable.ic_back,
                new BackClickListener(this),
                getString(R.string.selectTheme));

        // Setup content

        updateViews();

        // Setup listeners
        themeLightLayout.setOnClickListener(new LightThemeClickListener(this));

        themeDarkLayout.setOnClickListener(new DarkThemeClickListener(this));

        return dialog;
    }

    /**
     * Relies on dialog from onCreateDialog, which the fragment lifecycle runs before onResume; the
     * ad view is looked up inside the dialog's layout.
     */
    @Override
    public void onResume() {
        // Load ad
        AppUtils.loadAd(activity, (AdView) dialog.findViewById(R.id.adView));

        super.onResume();
    }

    public interface ThemeListener {
    }

    /**
     * Takes a ThemeDialog whose onCreateDialog has run, since it uses that dialog's activity and
     * dialog fields.
     */
    public static void applyTheme(final ThemeDialog dialog) {
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = dialog.activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(AppUtils.isLightTheme(dialog.activity) ? Color.WHITE : AppUtils.getAppColor(dialog.activity));

            // Read from the activity window and reused for the dialog's window below, so both end
            // up with the activity's flags with only the light-status bit changed. Example: a
            // light theme ORs SYSTEM_UI_FLAG_LIGHT_STATUS_BAR in, a dark theme masks it out with &
            // ~flag.
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(
                        AppUtils.isLightTheme(dialog.activity) ? (systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

            // Same for the dialog's own window
            window = dialog.dialog.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(AppUtils.isLightTheme(dialog.activity) ? Color.WHITE : AppUtils.getAppColor(dialog.activity));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.getDecorView().setSystemUiVisibility(
                        AppUtils.isLightTheme(dialog.activity) ? (systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        // Both the dialog's own header and the calling screen's header are recolored; setupHeader
        // returns early on a null view.
        ToolbarHelper.setupHeader(dialog.activity, dialog.dialog.findViewById(R.id.header));
        ToolbarHelper.setupHeader(dialog.activity, dialog.headerView);

        // A dark theme paints the content with the app color, a light theme with white.
        dialog.contentView.setBackgroundColor(!AppUtils.isLightTheme(dialog.activity)
                                                       ? AppUtils.getAppColor(dialog.activity)
                                                       : Color.WHITE);

        // Refresh the settings menu and the main screen
        SettingsMenu.ThemeHandler themeHandler = (SettingsMenu.ThemeHandler) dialog.listener;
        themeHandler.settingsMenu.adapter.notifyDataSetChanged();
        SettingsMenu settingsMenu = themeHandler.settingsMenu;
        AppUtils.refreshTheme(settingsMenu.activity);
        MainActivity.MenuHandler menuHandler = (MainActivity.MenuHandler) settingsMenu.listener;
        MainActivity mainActivity = menuHandler.mainActivity;
        AppUtils.applyBackgroundColor(mainActivity.activity, mainActivity.findViewById(R.id.layoutParent));
        mainActivity.mainAdapter.notifyDataSetChanged();

        // Runs last so the dialog's colors and tick reflect the theme applied above.
        dialog.updateViews();
    }
}
