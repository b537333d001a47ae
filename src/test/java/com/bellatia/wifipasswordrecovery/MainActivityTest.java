/*
 * Robolectric tests for MainActivity. They cover its list of five tools, the checks a row passes
 * before its page opens (location on first, then the runtime permissions, requested with the page
 * id as request code), the theme dialog reached from the drawer, and back handling with its exit
 * confirmation. The helpers read rows through the adapter, tap rows, move the clock forward so the
 * drawer finishes sliding, and read solid background colours. One test keeps its
 * ActivityController so it can recreate the activity; the others use setupActivity.
 */
package com.bellatia.wifipasswordrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import app.AppTestSupport;
import app.theme.ThemeDialog;
import app.util.AppUtils;
import app.wifi.ui.HotspotDialogFragment;
import app.wifi.ui.NearbyWifiDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Binds every row of the list the way the adapter does, and returns the title and description of each. */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.tvItem), description = row.findViewById(R.id.tvItemDes);
            // A row whose tvItem is hidden uses tvTitle instead, so both row layouts give a title.
            if (title.getVisibility() != View.VISIBLE)
                title = row.findViewById(R.id.tvTitle);
            out.append(title.getText());
            // The description is added only when it is visible, so a row without one shows the
            // title alone.
            if (description.getVisibility() == View.VISIBLE)
                out.append(" - ").append(description.getText());
            out.append('\n');
        }
        return out.toString();
    }

    static void tap(ListView list, int row) {
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        AppTestSupport.idle();
    }

    /** The drawer slides as frames are drawn: lets the clock run and draws one. */
    static void settle(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll advances the drawer's scroller by one step after the clock has moved.
        // Idling alone does not move the drawer.
        activity.drawerLayout.computeScroll();
        AppTestSupport.idle();
    }

    static int background(View view) {
        // This only works for views whose background is a plain ColorDrawable. Any other
        // background throws ClassCastException.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void startShowsTheFiveToolsWithTheirDescriptions() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        StringBuilder expected = new StringBuilder();
        // Title and description string ids in list order, one pair per row, five rows.
        int[][] strings = {{R.string.mainWifiFree, R.string.mainWifiFreeInfo}, {R.string.mainWifiScan, R.string.mainWifiScanInfo},
                {R.string.mainShareInternet, R.string.mainShareInternetInfo}, {R.string.mainWifiAutoOnOff, R.string.mainWifiAutoOnOffInfo},
                {R.string.mainWifiPasswordRecovery, R.string.mainWifiPasswordRecoveryInfo}};
        for (int[] row : strings)
            expected.append(activity.getString(row[0])).append(" - ").append(activity.getString(row[1])).append('\n');
        assertEquals(expected.toString(), rows((ListView) activity.findViewById(R.id.lv)));
        // The first start stores the light theme and the default colour.
        assertEquals(1, AppUtils.getAppTheme(activity));
        // The app colour on a first start equals the value stored under "appDefaultColor", read
        // with 0 as the fallback.
        assertEquals(AppUtils.getInt(activity, "appDefaultColor", 0), AppUtils.getAppColor(activity));
    }

    @Test
    public void aMainRowOpensItsPageOnlyWithLocationOnAndThePermissionsGranted() throws Exception {
        LocationManager locationManager = (LocationManager) AppTestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With both the GPS and network providers off, location counts as off.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ListView list = activity.findViewById(R.id.lv);

        // Location off: the settings check runs; with no Play services on the host it fails and the
        // system location settings open.
        tap(list, 0);
        // The settings check finishes asynchronously, so the test waits until some activity has
        // been started.
        AppTestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(NearbyWifiDialog.class.getSimpleName()));

        // Location on, permissions missing: they are asked for with the page id as request code.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(list, 2);
        // Row 2 asks for permissions with request code 3.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The result arrays are empty and nothing is granted yet, so the page does not open.
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        AppTestSupport.idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(HotspotDialogFragment.class.getSimpleName()));

        // Granted: the result opens the page, and a second tap does not open it twice.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same empty arrays now open the page. The outcome follows the permissions actually
        // granted, not the arrays passed in.
        activity.onRequestPermissionsResult(3, new String[0], new int[0]);
        AppTestSupport.idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(HotspotDialogFragment.class.getSimpleName()));
        tap(list, 2);
        // A second tap on the row while its page is open still leaves a single
        // HotspotDialogFragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HotspotDialogFragment).count());
    }

    @Test
    public void theDarkThemeIsSavedAndRepaintsTheScreens() {
        // The controller is kept so the activity can be recreated at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The header's left icon opens the drawer; settle lets it finish sliding.
        activity.findViewById(R.id.header).findViewById(R.id.ivLeft).performClick();
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Row 1 of the drawer list opens ThemeDialog. The light tick is showing because the stored
        // theme starts as 1.
        tap((ListView) activity.findViewById(R.id.lvLeft), 1);
        ThemeDialog dialog = (ThemeDialog) activity.getSupportFragmentManager().findFragmentByTag(ThemeDialog.class.getSimpleName());
        assertEquals(View.VISIBLE, dialog.themeLightTick.getVisibility());

        // Picking dark stores theme 2 and repaints the status bar, the main layout and the drawer
        // layout in the app colour.
        dialog.themeDarkLayout.performClick();
        int appColor = AppUtils.getAppColor(activity);
        assertEquals(2, AppUtils.getAppTheme(activity));
        assertEquals(appColor, activity.getWindow().getStatusBarColor());
        assertEquals(appColor, background(activity.findViewById(R.id.layoutParent)));
        assertEquals(appColor, background(activity.findViewById(R.id.layoutLeft)));
        assertEquals(View.GONE, dialog.themeLightTick.getVisibility());
        assertEquals(View.VISIBLE, dialog.themeDarkTick.getVisibility());

        // Re-created by the system, as on a rotation: the dialog, whose screen is gone, closes.
        controller.recreate();
        AppTestSupport.idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(ThemeDialog.class.getSimpleName()));
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExitingUnlessToldNotTo() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Opening without animation makes the drawer open at once, with nothing to settle.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // The first back only closes the open drawer.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        // Cancel closes the confirmation; ok would finish.
        activity.onBackPressed();
        // ActionSheetView reads the latest dialog when it is constructed, so it must be created
        // after back has shown the confirmation.
        ActionSheetView sheet = new ActionSheetView();
        assertEquals(activity.getString(R.string.confirmExitMessage), sheet.message.getText().toString());
        sheet.close.performClick();
        assertFalse(sheet.dialog.isShowing());
        assertFalse(activity.isFinishing());

        // "Don't show this again" turns the confirmation off and exits.
        activity.onBackPressed();
        // btCancel turns the confirmation off and finishes the activity.
        new ActionSheetView().cancel.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(AppUtils.isConfirmExit(activity));

        // With the confirmation off, back finishes at once.
        MainActivity again = Robolectric.setupActivity(MainActivity.class);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    /** The views of the popup that is showing. */
    static class ActionSheetView {
        /**
         * Field initializers run in order, so dialog is set before the lookups that use it.
         */
        final android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        final TextView message = dialog.findViewById(R.id.tvMessage);
        final View close = dialog.findViewById(R.id.btClose), cancel = dialog.findViewById(R.id.btCancel);
    }
}
