/*
 * Routes taps in the settings sidebar to their actions by row position. Theme and colour open
 * dialogs whose handlers hold this menu. The two toggles flip a stored boolean and tick their row.
 * The remaining rows launch other apps through intents. Row positions index both the switch and
 * the items list, so items must be ordered to match the rows handled here. Toggle state is read
 * from and written to AppUtils preferences, so each tap flips whatever was stored last, and the
 * theme and colour handlers reach the views and listener through their settingsMenu reference.
 */
package app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import app.actionsheet.ColorPickerSheet;
import app.menu.MenuAdapter;
import app.model.MenuItem;
import app.theme.ThemeDialog;
import app.util.AppUtils;

import com.bellatia.wifipasswordrecovery.R;
import com.larswerkman.holocolorpicker.ColorPicker;

import java.util.List;

/**
 * Sidebar taps, by row: 1 theme, 2 colour, 3 full screen, 4 exit confirmation, 5 rate, 6 share,
 * 8 more apps from the developer, 9 contact. Rows 0 and 7 are headers. headerView and rootView are
 * the screen's header and the sidebar, which the theme and colour changes repaint.
 */
public class SettingsMenu implements AdapterView.OnItemClickListener {
    public final MenuListener listener;
    public final List<MenuItem> items;
    public final MenuAdapter adapter;
    public final FragmentActivity activity;
    public final View headerView;
    public final View rootView;
    public final SidebarViewCallback viewCallback;
    public final String developerName;

    public SettingsMenu(MenuListener listener, List<MenuItem> items, MenuAdapter adapter, FragmentActivity activity,
                        View headerView, View rootView, SidebarViewCallback viewCallback, String developerName) {
        this.listener = listener;
        this.items = items;
        this.adapter = adapter;
        this.activity = activity;
        this.headerView = headerView;
        this.rootView = rootView;
        this.viewCallback = viewCallback;
        this.developerName = developerName;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions not listed here, including the header rows, fall through with no effect.
        switch (position) {
            case 1:
                String tag = ThemeDialog.class.getSimpleName();
                // The dialog is tagged with its class's simple name, so a second tap while it is
                // still attached finds the tag and opens nothing.
                if (AppUtils.isTagAbsent(activity.getSupportFragmentManager(), tag)) {
                    new ThemeDialog(headerView, rootView, new ThemeHandler(this)).show(activity.getSupportFragmentManager(), tag);
                }
                break;
            case 2:
                int appColor = AppUtils.getAppColor(activity);
                ColorPicker picker = new ColorPicker(activity);
                // Both the old centre and the current colour start at the stored app colour, so
                // the picker opens with no change shown.
                picker.setOldCenterColor(appColor);
                picker.setColor(appColor);

                ColorPickerSheet sheet = new ColorPickerSheet(activity);
                sheet.callback = new ColorHandler(this);
                sheet.hasDefault = true;
                // Until appDefaultColor is stored, the default offered equals the current app
                // colour.
                sheet.defaultColor = AppUtils.getInt(activity, "appDefaultColor", appColor);
                sheet.hasCancel = true;
                sheet.show(picker);
                break;
            case 3:
                // The stored value defaults to false, so the first tap yields true, stores it and
                // sets the window flag.
                boolean fullScreen = !AppUtils.isFullScreen(activity);
                AppUtils.savePreference(activity, "fullScreen", fullScreen);
                if (fullScreen) {
                    // The window flag takes effect at once; the stored value is what createDialog
                    // reads for later dialogs.
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                setChecked(position, fullScreen);
                break;
            case 4:
                // Exit confirmation defaults to on, so the first tap stores false and clears the
                // row's tick.
                boolean confirmExit = !AppUtils.isConfirmExit(activity);
                AppUtils.savePreference(activity, "confirmExit", confirmExit);
                setChecked(position, confirmExit);
                break;
            case 5:
                openStore("details?id=" + activity.getPackageName());
                break;
            case 6:
                AppUtils.share(activity, AppUtils.getAppName(activity) + "\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                break;
            case 8:
                // Uri.encode escapes the name for the query, so "A B" becomes "A%20B" after pub:.
                openStore("search?q=pub:" + Uri.encode(developerName));
                break;
            case 9:
                // The bare mailto: URI narrows the chooser to apps that handle mail and leaves the
                // recipient empty; only the subject is filled, with the app name.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_SUBJECT, AppUtils.getAppName(activity));
                activity.startActivity(Intent.createChooser(email, activity.getString(R.string.contactUs)));
                break;
        }
    }

    /**
     * Marks the item object in place and asks the adapter to redraw. Because position indexes
     * items, rows and list entries must line up.
     */
    private void setChecked(int position, boolean checked) {
        items.get(position).isChecked = checked;
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the store app at the given page, or the store's web page where no store app is
     * installed.
     */
    private void openStore(String page) {
        try {
            // When no activity handles the market scheme, startActivity throws
            // ActivityNotFoundException, which switches to the https page with the same path.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + page)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + page)));
        }
    }

    /**
     * ThemeDialog's listener; applyTheme reaches the menu through settingsMenu.
     */
    public static class ThemeHandler implements ThemeDialog.ThemeListener {
        public final SettingsMenu settingsMenu;

        public ThemeHandler(SettingsMenu settingsMenu) {
            this.settingsMenu = settingsMenu;
        }
    }

    /**
     * The colour sheet's callback; ColorPickConfirmListener reaches the menu through settingsMenu.
     */
    public static class ColorHandler implements ColorPickerSheet.ColorPickerCallback {
        public final SettingsMenu settingsMenu;

        public ColorHandler(SettingsMenu settingsMenu) {
            this.settingsMenu = settingsMenu;
        }
    }
}
