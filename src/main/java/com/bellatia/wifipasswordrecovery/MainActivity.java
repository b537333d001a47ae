/*
 * Runs the app's main screen. onCreate seeds theme settings while none are stored, styles the
 * window, and fills a five-entry feature list and a sidebar settings list.
 * checkLocationPermissions takes a feature id and does one of three things: it asks the location
 * settings client to turn location on, it requests four runtime permissions using the feature id
 * as the request code, or it calls openItem directly. onRequestPermissionsResult passes that code
 * back into openItem, which shows the matching dialog fragment and then calls
 * maybeShowInterstitial. The interstitial object only exists after onResume's banner finishes
 * loading.
 */
package com.bellatia.wifipasswordrecovery;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import app.DontShowAgainClickListener;
import app.ExitClickListener;
import app.MenuListener;
import app.SettingsMenu;
import app.SidebarViewCallback;
import app.dialog.actionsheet.ActionSheetCloseClickListener;
import app.dialog.actionsheet.ActionSheetDialog;
import app.menu.MenuAdapter;
import app.model.MenuItem;
import app.util.Logger;
import app.util.AppUtils;
import app.util.ToolbarHelper;

import com.bellatia.wifipasswordrecovery.dialogs.DialogWifiAuto;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.InterstitialAdManager;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.ArrayList;

import wifi.main.LocationSettingsFailureListener;
import wifi.main.LocationSettingsSuccessListener;
import wifi.main.MainItemClickListener;
import wifi.main.MenuButtonClickListener;
import app.wifi.ui.HotspotDialogFragment;
import app.wifi.ui.NearbyWifiDialog;
import app.wifi.ui.SavedPasswordsFragment;
import app.wifi.ui.WifiScanFragment;

public class MainActivity extends FragmentActivity {

    /**
     * Alias of this, used as the Context throughout, including inside the anonymous ad listener in
     * onResume.
     */
    public Activity activity = this;
    public DrawerLayout drawerLayout;
    public ListView menuList;

    public MenuAdapter mainAdapter;
    /**
     * Feature rows in display order. They are filled once in onCreate and back mainAdapter; this
     * list is separate from the local sidebar list built in setupSidebar.
     */
    public final ArrayList<MenuItem> menuItems = new ArrayList<>();

    /**
     * Feature ids 1 to 5 that openItem compares against. The same values travel as the permission
     * request code and come back as requestCode, so they must stay distinct from each other.
     */
    public int firstPageId = 1;
    public int secondPageId = 2;
    public int thirdPageId = 3;
    public int fourthPageId = 4;
    public int fifthPageId = 5;

    /**
     * Null until the first banner load succeeds in onResume; each later successful banner load
     * replaces it with a new, freshly loading instance.
     */
    public InterstitialAd interstitialAd;
    /**
     * Counts the calls to maybeShowInterstitial that found a ready ad, not the ads actually shown.
     */
    public int adShownCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // While getAppTheme returns 0, the theme is written as 1. One base color, light or dark
        // according to isLightTheme, is stored under both "appColor" and "appDefaultColor".
        if (AppUtils.getAppTheme(activity) == 0) {
            AppUtils.saveInt(activity, "appTheme", 1);

            int selectedTheme = AppUtils.getColor(activity, AppUtils.isLightTheme(activity) ? R.color.light : R.color.dark);
            AppUtils.saveInt(activity, "appColor", selectedTheme);
            AppUtils.saveInt(activity, "appDefaultColor", selectedTheme);
        }

        if (AppUtils.isFullScreen(activity))
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect. Both calls
        // exist only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (AppUtils.isLightTheme(activity)) {
                window.setStatusBarColor(Color.WHITE);

                // On a white bar the light-status-bar flag (API 23 and up) switches the status
                // icons to dark so they stay visible. Older versions keep the default icons on
                // white.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else
                window.setStatusBarColor(AppUtils.getAppColor(activity));
        }

        // The layout must be inflated before the findViewById calls below, which otherwise find
        // nothing.
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        menuList = (ListView) findViewById(R.id.lv);

        ToolbarHelper.setupHeaderWithIcon(activity, findViewById(R.id.header), R.drawable.ic_menu, new MenuButtonClickListener(this));

        AppUtils.applyBackgroundColor(activity, findViewById(R.id.layoutParent));

        // All five rows pass the same four false flags; only the icon, title and subtitle differ.
        menuItems.add(new MenuItem(R.drawable.ic_padlock_open, getString(R.string.mainWifiFree), getString(R.string.mainWifiFreeInfo), false, false, false, false));
        menuItems.add(new MenuItem(R.drawable.ic_wifi, getString(R.string.mainWifiScan), getString(R.string.mainWifiScanInfo), false, false, false, false));
        menuItems.add(new MenuItem(R.drawable.ic_share, getString(R.string.mainShareInternet), getString(R.string.mainShareInternetInfo), false, false, false, false));
        menuItems.add(new MenuItem(R.drawable.ic_alarm_clock, getString(R.string.mainWifiAutoOnOff), getString(R.string.mainWifiAutoOnOffInfo), false, false, false, false));
        menuItems.add(new MenuItem(R.drawable.ic_clock, getString(R.string.mainWifiPasswordRecovery), getString(R.string.mainWifiPasswordRecoveryInfo), false, false, false, false));

        mainAdapter = new MenuAdapter(activity, menuItems);

        menuList.setAdapter(mainAdapter);
        // The listener receives this activity, giving it the public page ids and openItem.
        menuList.setOnItemClickListener(new MainItemClickListener(this));

        setupSidebar();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the ads library is initialized and a new banner is requested
        // each time the activity returns to the front.
        AdView adView = findViewById(R.id.adView);

        // The interstitial is chained to the banner. Only when a banner loads is the banner made
        // visible and a new interstitial built and loaded, so with no banner fill
        // maybeShowInterstitial finds null and does nothing.
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);

                interstitialAd = new InterstitialAd(activity);
                interstitialAd.setAdUnitId(activity.getString(R.string.adsIdInterstitial));
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        };

        MobileAds.initialize(activity);
        adView.loadAd(new AdRequest.Builder().build());
        adView.setAdListener(adListener);

        super.onResume();
    }

    private void setupSidebar() {
        // header and layoutLeft are handed to SettingsMenu together with the row list and adapter.
        View header = findViewById(R.id.header);
        View layoutLeft = findViewById(R.id.layoutLeft);

        // An empty anonymous implementation that overrides nothing.
        SidebarViewCallback sidebarCallback = new SidebarViewCallback() {
        };

        MenuListener actionListener = new MenuHandler(this);

        AppUtils.applyBackgroundColor(this, layoutLeft);

        // Local list that shadows the menuItems field. The sidebar rows live only here and in the
        // adapter and SettingsMenu built from it.
        ArrayList<MenuItem> menuItems = new ArrayList<>();
        // The app-name and developer rows pass icon 0 and set the fourth argument to true. The
        // full-screen and confirm-exit rows set the sixth argument to true and seed the seventh
        // from the stored setting, read when onCreate calls this method.
        menuItems.add(new MenuItem(0, AppUtils.getAppName(this), "", true, false, false, false));
        menuItems.add(new MenuItem(R.drawable.ic_heart, getString(R.string.selectTheme), "", false, false, false, false));
        menuItems.add(new MenuItem(R.drawable.ic_color, getString(R.string.selectColor), "", false, false, false, false));
        menuItems.add(new MenuItem(R.drawable.ic_expand, getString(R.string.fullScreen), "", false, false, true, AppUtils.isFullScreen(this)));
        menuItems.add(new MenuItem(R.drawable.ic_power, getString(R.string.confirmExit), "", false, false, true, AppUtils.isConfirmExit(this)));
        menuItems.add(new MenuItem(R.drawable.ic_star, getString(R.string.rateApp), "", false, false, false, false));
        menuItems.add(new MenuItem(R.drawable.ic_share, getString(R.string.shareApp), "", false, false, false, false));
        menuItems.add(new MenuItem(0, getString(R.string.fromDeveloper), "", true, false, false, false));
        menuItems.add(new MenuItem(R.drawable.ic_download, getString(R.string.moreApps), "", false, false, false, false));
        menuItems.add(new MenuItem(R.drawable.ic_email, getString(R.string.contactUs), "", false, false, false, false));

        MenuAdapter adapter = new MenuAdapter(this, menuItems);
        // The list view is found inside layoutLeft by the resource name "lvLeft" through
        // getIdentifier, not by a generated id constant.
        ListView lvSettings = (ListView) layoutLeft.findViewById(getResources().getIdentifier("lvLeft", "id", getPackageName()));
        lvSettings.setAdapter(adapter);
        lvSettings.setOnItemClickListener(
                new SettingsMenu(actionListener, menuItems, adapter, this, header, layoutLeft, sidebarCallback, "Example Developer")
        );
    }

    /**
     * featureId is carried through every branch so the feature still opens after location or
     * permissions are sorted out. Example: location on, API 23 or higher, storage permission
     * missing. The request is sent with code featureId, which returns as requestCode in
     * onRequestPermissionsResult and reaches openItem(featureId). Below API 23, with location on,
     * the runtime checks are skipped and openItem runs at once.
     */
    public static void checkLocationPermissions(MainActivity mainActivity, int featureId) {
        LocationManager locationManager = (LocationManager) mainActivity.activity.getSystemService(Context.LOCATION_SERVICE);

        // This branch runs only when both the GPS and network providers are off; one enabled
        // provider is enough to skip it.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Location is off: build a request (10 s interval, 2 s fastest interval) and check the location settings for it
            LocationRequest locationRequest = new LocationRequest();
            locationRequest.setInterval(10000L);
            locationRequest.setFastestInterval(2000L);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            ArrayList<LocationRequest> locationRequests = new ArrayList<>();
            locationRequests.add(locationRequest);

            // Success and failure listeners bound to the activity on the main thread
            Activity activity = mainActivity.activity;
            // Only the success listener is given featureId; the failure listener gets just the
            // activity.
            LocationSettingsSuccessListener successListener = new LocationSettingsSuccessListener(mainActivity, featureId);
            LocationSettingsFailureListener failureListener = new LocationSettingsFailureListener(mainActivity);
            LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(new LocationSettingsRequest.Builder().addAllLocationRequests(locationRequests).build())
                    .addOnSuccessListener(activity, successListener)
                    .addOnFailureListener(activity, failureListener);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(mainActivity.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mainActivity.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mainActivity.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mainActivity.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
            ActivityCompat.requestPermissions(mainActivity.activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, featureId);
        else
            mainActivity.openItem(featureId);
    }

    /**
     * Readiness is read through the ad's manager and its loaded ad. A null loaded ad or a
     * RemoteException, which is logged, leaves loaded false, so nothing is shown and the counter
     * stays put.
     */
    public final void maybeShowInterstitial() {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            InterstitialAdManager adManager = ad.adManager;
            boolean loaded = false;
            try {
                if (adManager.loadedAd != null) {
                    loaded = adManager.loadedAd.isReady();
                }
            } catch (RemoteException exception) {
                Logger.logError("#007 Could not call remote method. " + exception);
            }
            if (loaded) {
                // Ads are shown only at counts 0 and 3. The first ready call shows one (0 to 1),
                // the next two skip (1 to 2, 2 to 3), the fourth shows (3 to 4), and from 4 on
                // none is shown while the counter keeps growing.
                if (adShownCount == 0 || adShownCount == 3)
                    interstitialAd.show();

                adShownCount++;
            }
        }
    }

    /**
     * Each branch uses the dialog's simple class name both as the tag checked by isTagAbsent and
     * as the tag passed to show. A new instance is created only when isTagAbsent reports that tag
     * free.
     */
    public final void openItem(int menuPosition) {
        if (menuPosition == firstPageId) {
            if (AppUtils.isTagAbsent(getSupportFragmentManager(), NearbyWifiDialog.class.getSimpleName())) {
                NearbyWifiDialog nearbyWifiDialog = new NearbyWifiDialog();
                nearbyWifiDialog.show(getSupportFragmentManager(), NearbyWifiDialog.class.getSimpleName());
            }
        } else if (menuPosition == secondPageId) {
            if (AppUtils.isTagAbsent(getSupportFragmentManager(), WifiScanFragment.class.getSimpleName())) {
                WifiScanFragment wifiScanFragment = new WifiScanFragment();
                wifiScanFragment.show(getSupportFragmentManager(), WifiScanFragment.class.getSimpleName());
            }
        } else if (menuPosition == thirdPageId) {
            if (AppUtils.isTagAbsent(getSupportFragmentManager(), HotspotDialogFragment.class.getSimpleName())) {
                HotspotDialogFragment hotspotDialogFragment = new HotspotDialogFragment();
                hotspotDialogFragment.show(getSupportFragmentManager(), HotspotDialogFragment.class.getSimpleName());
            }
        } else if (menuPosition == fourthPageId) {
            if (AppUtils.isTagAbsent(getSupportFragmentManager(), DialogWifiAuto.class.getSimpleName())) {
                DialogWifiAuto dialogWifiAuto = new DialogWifiAuto();
                dialogWifiAuto.show(getSupportFragmentManager(), DialogWifiAuto.class.getSimpleName());
            }
        } else {
            // Ids outside 1 to 5 return here, before the interstitial check.
            if (menuPosition != fifthPageId)
                return;

            if (AppUtils.isTagAbsent(getSupportFragmentManager(), SavedPasswordsFragment.class.getSimpleName())) {
                SavedPasswordsFragment savedPasswordsFragment = new SavedPasswordsFragment();
                savedPasswordsFragment.show(getSupportFragmentManager(), SavedPasswordsFragment.class.getSimpleName());
            }
        }

        // Reached for every id from 1 to 5, even when the dialog was already present and no new
        // one was shown.
        maybeShowInterstitial();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // All four permissions are checked again with checkSelfPermission instead of reading
        // grantResults. The feature opens only if every one is granted now, including any granted
        // earlier. requestCode is the feature id from checkLocationPermissions, and a denial of
        // any one shows needPermissionToUseApp instead.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            openItem(requestCode);
        else
            AppUtils.needPermissionToUseApp(activity);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes priority, and back only closes it. Without the confirm-exit
        // setting, back finishes the activity directly.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (AppUtils.isConfirmExit(activity)) {
            // Exit confirmation shown in an action sheet
            ActionSheetDialog actionSheet = new ActionSheetDialog(activity);
            // The sheet is first set up as a progress sheet (spinner, message, progress bar,
            // cancel button) and then switched below into a two-button confirmation. The cancel
            // button carries the "don't show this again" listener and text throughout.
            DontShowAgainClickListener dontShowAgainListener = new DontShowAgainClickListener(activity);
            String dontShowAgainText = activity.getString(R.string.dontShowThisAgain);
            actionSheet.cancelListener = dontShowAgainListener;
            actionSheet.cancelText = dontShowAgainText;
            actionSheet.dialog = AppUtils.createAnimatedDialog(actionSheet.activity, R.style.dialogAnimFadeInOut);
            actionSheet.dialog.setContentView(R.layout.action_sheet_popup_full);
            // cancelable comes from the sheet's own field, which nothing in this method assigns.
            actionSheet.dialog.setCancelable(actionSheet.cancelable);
            View layoutContent = actionSheet.dialog.findViewById(R.id.layoutContent);
            View layoutContentMain = actionSheet.dialog.findViewById(R.id.layoutContentMain);
            actionSheet.ivSpinner = (ImageView) actionSheet.dialog.findViewById(R.id.ivSpinner);
            actionSheet.tvMessage = (TextView) actionSheet.dialog.findViewById(R.id.tvMessage);
            actionSheet.pbProgress = (ProgressBar) actionSheet.dialog.findViewById(R.id.pbProgress);
            actionSheet.btClose = (Button) actionSheet.dialog.findViewById(R.id.btClose);
            actionSheet.btAction = (Button) actionSheet.dialog.findViewById(R.id.btAction);
            actionSheet.btCancel = (Button) actionSheet.dialog.findViewById(R.id.btCancel);
            // Placeholder only; the confirmation message replaces this text further down.
            if (AppUtils.isEmpty(actionSheet.message)) {
                actionSheet.message = actionSheet.activity.getString(R.string.processing);
            }
            actionSheet.tvMessage.setText(actionSheet.message);
            if (actionSheet.cancelListener != null) {
                actionSheet.btCancel.setVisibility(View.VISIBLE);
                actionSheet.btCancel.setOnClickListener(actionSheet.cancelListener);
                if (!AppUtils.isEmpty(actionSheet.cancelText)) {
                    actionSheet.btCancel.setText(actionSheet.cancelText);
                }
            }
            // Content takes two fifths of the screen height
            layoutContent.getLayoutParams().height = actionSheet.activity.getResources().getDisplayMetrics().heightPixels / 5 * 2;
            // The height above divides before it multiplies. On a 1921-pixel screen, 1921 / 5 =
            // 384, and 384 * 2 = 768, so the remainder is dropped before doubling. requestLayout
            // makes the changed height take effect.
            layoutContent.requestLayout();
            AppUtils.applyBackgroundColor(actionSheet.activity, actionSheet.dialog.findViewById(R.id.layoutParent));
            AppUtils.applyLineColor(actionSheet.activity, actionSheet.dialog.findViewById(R.id.viewLine));
            AppUtils.applyIconColor(actionSheet.activity, actionSheet.ivSpinner);
            AppUtils.applyTextColor(actionSheet.activity, actionSheet.tvMessage);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The bar's track is tinted with a border color and its progress with the app
                // color, or white on the dark theme. Both setters need API 21.
                actionSheet.pbProgress.getProgressDrawable()
                        .setTint(AppUtils.getColor(actionSheet.activity, AppUtils.isLightTheme(actionSheet.activity) ? R.color.border : R.color.borderDark));
                actionSheet.pbProgress.setProgressTintList(ColorStateList.valueOf(AppUtils.isLightTheme(actionSheet.activity) ? AppUtils.getAppColor(actionSheet.activity) : Color.WHITE));
            }
            // Each view picks its light or dark resource separately; on the dark theme the buttons
            // use white text.
            layoutContentMain.setBackgroundResource(AppUtils.isLightTheme(actionSheet.activity) ? R.drawable.bg_popup : R.drawable.bg_popup_dark);
            actionSheet.btClose.setTextColor(AppUtils.isLightTheme(actionSheet.activity) ? AppUtils.getAppColor(actionSheet.activity) : Color.WHITE);
            actionSheet.btAction.setTextColor(AppUtils.isLightTheme(actionSheet.activity) ? AppUtils.getAppColor(actionSheet.activity) : Color.WHITE);
            actionSheet.btCancel.setBackgroundResource(AppUtils.isLightTheme(actionSheet.activity) ? R.drawable.list_selector : R.drawable.list_selector_dark);
            actionSheet.btCancel.setTextColor(AppUtils.isLightTheme(actionSheet.activity) ? AppUtils.getColor(actionSheet.activity, R.color.text) : Color.WHITE);
            AppUtils.startAnimation(actionSheet.activity, actionSheet.ivSpinner, R.anim.rotate_spinner);
            // The dialog is shown before the steps below turn it into the confirmation. All of
            // those steps run within this same call.
            actionSheet.dialog.show();
            AppUtils.loadAd(actionSheet.activity, (AdView) actionSheet.dialog.findViewById(R.id.adView));

            String confirmExitMessage = activity.getString(R.string.confirmExitMessage);
            String cancelText = activity.getString(R.string.cancel);
            String okText = activity.getString(R.string.ok);
            ExitClickListener exitListener = new ExitClickListener(activity);
            // Switching to the confirmation: the spinner is stopped and removed, the message is
            // made visible with the exit text, the progress bar is hidden, and the action row is
            // shown.
            actionSheet.ivSpinner.clearAnimation();
            actionSheet.ivSpinner.setVisibility(View.GONE);
            if (actionSheet.tvMessage.getVisibility() == View.GONE) {
                actionSheet.tvMessage.setVisibility(View.VISIBLE);
            }
            actionSheet.tvMessage.setText(confirmExitMessage);
            if (actionSheet.pbProgress.getVisibility() == View.VISIBLE) {
                actionSheet.pbProgress.setVisibility(View.GONE);
            }
            if (actionSheet.dialog.findViewById(R.id.layoutAction).getVisibility() == View.GONE) {
                actionSheet.dialog.findViewById(R.id.layoutAction).setVisibility(View.VISIBLE);
            }
            // Cancel is hidden here and made visible again a few lines down. The net result is
            // that the "don't show this again" button stays visible beside the close and OK
            // buttons.
            if (actionSheet.btCancel != null && actionSheet.btCancel.getVisibility() == View.VISIBLE) {
                actionSheet.btCancel.setVisibility(View.GONE);
            }
            actionSheet.btClose.setText(cancelText);
            // Close dismisses the sheet through a listener bound to it; OK runs ExitClickListener.
            actionSheet.btClose.setOnClickListener(new ActionSheetCloseClickListener(actionSheet));
            actionSheet.btAction.setText(okText);
            actionSheet.btAction.setOnClickListener(exitListener);
            actionSheet.btAction.setVisibility(View.VISIBLE);
            if (actionSheet.btCancel != null && actionSheet.btCancel.getVisibility() == View.GONE) {
                actionSheet.btCancel.setVisibility(View.VISIBLE);
            }
        } else
            activity.finish();
    }

    /**
     * The sidebar's listener. ThemeDialog and ColorPickConfirmListener reach this activity through
     * mainActivity to repaint the main screen.
     */
    public static class MenuHandler implements MenuListener {
        /**
         * Set once by the constructor, which setupSidebar calls with this activity.
         */
        public final MainActivity mainActivity;

        public MenuHandler(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }
    }
}
