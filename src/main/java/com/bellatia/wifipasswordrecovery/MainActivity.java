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
import android.os.Handler;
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
import app.SidebarActionCallback;
import app.SidebarItemClickListener;
import app.SidebarViewCallback;
import app.dialog.actionsheet.ActionSheetCloseClickListener;
import app.dialog.actionsheet.ActionSheetDialog;
import app.menu.MenuAdapter;
import app.model.MenuEntry;
import app.util.ToolbarHelper;

import c.d.b.a.a.k;
import c.d.b.a.d.m.k.d0;
import c.d.b.a.d.m.k.h0;
import c.d.b.a.d.m.k.v;
import c.d.b.a.g.a.un2;
import c.d.b.a.g.a.xn2;
import c.d.b.a.h.a0;
import c.d.b.a.l.g;
import c.d.b.a.l.m;
import c.d.b.a.l.n;
import c.d.b.a.l.r;
import c.d.b.a.l.s;

import com.bellatia.wifipasswordrecovery.dialogs.DialogWifiAuto;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.concurrent.Executor;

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
     * Holds this activity, so the static helpers and anonymous listeners reach the context through
     * one field.
     */
    public Activity activity = this;
    public DrawerLayout drawerLayout;
    public ListView menuList;

    public MenuAdapter mainAdapter;
    public final ArrayList<MenuEntry> menuItems = new ArrayList<>();

    /**
     * These ids are matched in openItem and reused as permission request codes, so they must stay
     * distinct.
     */
    public int firstPageId = 1;
    public int secondPageId = 2;
    public int thirdPageId = 3;
    public int fourthPageId = 4;
    public int fifthPageId = 5;

    public k interstitialAd;
    public int adShownCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs only when the helper returns 0. It stores appTheme as 1 and writes the same colour
        // to both appColor and appDefaultColor.
        if (b.d.b.b_2.f((Context) activity) == 0) {
            b.d.b.b_2.b(activity, "appTheme", 1);

            int selectedTheme = b.d.b.b_2.a((Context) activity, b.d.b.b_2.l(activity) ? app.R.color.light : app.R.color.dark);
            b.d.b.b_2.b(activity, "appColor", selectedTheme);
            b.d.b.b_2.b(activity, "appDefaultColor", selectedTheme);
        }

        // The fullscreen window flag is set before setContentView, so the first layout is already
        // fullscreen.
        if (b.d.b.b_2.h(activity))
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Status bar colour needs API 21. The light status bar flag needs API 23, so on 21 and 22
        // the white bar keeps the default icon colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            if (b.d.b.b_2.l(activity)) {
                window.setStatusBarColor(Color.WHITE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else
                window.setStatusBarColor(b.d.b.b_2.b((Context) activity));
        }

        // Every findViewById call below depends on this layout being set first.
        setContentView(R.layout.activity_main);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        menuList = (ListView) findViewById(R.id.lv);

        ToolbarHelper.setupHeader(activity, findViewById(R.id.header), R.drawable.ic_menu, new MenuButtonClickListener(this));

        b.d.b.b_2.a((Context) activity, (View) findViewById(R.id.layoutParent));

        // The order of entries fixes their list positions, and MainItemClickListener receives
        // those positions.
        menuItems.add(new MenuEntry(R.drawable.ic_padlock_open, getString(R.string.mainWifiFree), getString(R.string.mainWifiFreeInfo), false, false, false, false));
        menuItems.add(new MenuEntry(R.drawable.ic_wifi, getString(R.string.mainWifiScan), getString(R.string.mainWifiScanInfo), false, false, false, false));
        menuItems.add(new MenuEntry(R.drawable.ic_share, getString(R.string.mainShareInternet), getString(R.string.mainShareInternetInfo), false, false, false, false));
        menuItems.add(new MenuEntry(R.drawable.ic_alarm_clock, getString(R.string.mainWifiAutoOnOff), getString(R.string.mainWifiAutoOnOffInfo), false, false, false, false));
        menuItems.add(new MenuEntry(R.drawable.ic_clock, getString(R.string.mainWifiPasswordRecovery), getString(R.string.mainWifiPasswordRecoveryInfo), false, false, false, false));

        mainAdapter = new MenuAdapter(activity, menuItems);

        menuList.setAdapter(mainAdapter);
        menuList.setOnItemClickListener(new MainItemClickListener(this));

        SetupSidebar();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the banner is reloaded and its listener attached again each
        // time the activity returns to the foreground.
        AdView adView = findViewById(R.id.adView);

        c.d.b.a.a.c_2 adListener = new c.d.b.a.a.c_2() {
            @Override
            public void u() {
                adView.setVisibility(View.VISIBLE);

                // interstitialAd is assigned only here, so it stays null until this callback runs,
                // and maybeShowInterstitial does nothing until then. Every later run replaces the
                // previous instance but keeps adShownCount.
                interstitialAd = new k(activity);
                interstitialAd.a(activity.getString(R.string.adsIdInterstitial));
                interstitialAd.a(new c.d.b.a.a.e(new c.d.b.a.a.e.a_2()));
            }
        };

        xn2.c().a(activity, null, null);
        adView.a(new c.d.b.a.a.e(new c.d.b.a.a.e.a_2()));
        adView.setAdListener(adListener);

        super.onResume();
    }

    private void SetupSidebar() {
        View header = findViewById(R.id.header);
        View layoutLeft = findViewById(R.id.layoutLeft);

        SidebarViewCallback sidebarCallback = new SidebarViewCallback() {
        };

        SidebarActionCallback actionListener = new SidebarActionCallback() {
        };

        b.d.b.b_2.a(this, layoutLeft);

        // This local list shadows the field of the same name and feeds only the sidebar. The
        // adapter and the click listener share this one instance, so positions seen by the
        // listener follow this order.
        ArrayList<MenuEntry> menuItems = new ArrayList<>();
        menuItems.add(new MenuEntry(0, b.d.b.b_2.e((Context) this), "", true, false, false, false));
        menuItems.add(new MenuEntry(app.R.drawable.ic_heart, getString(app.R.string.selectTheme), "", false, false, false, false));
        menuItems.add(new MenuEntry(app.R.drawable.ic_color, getString(app.R.string.selectColor), "", false, false, false, false));
        menuItems.add(new MenuEntry(app.R.drawable.ic_expand, getString(app.R.string.fullScreen), "", false, false, true, b.d.b.b_2.h(this)));
        menuItems.add(new MenuEntry(app.R.drawable.ic_power, getString(app.R.string.confirmExit), "", false, false, true, b.d.b.b_2.g((Context) this)));
        menuItems.add(new MenuEntry(app.R.drawable.ic_star, getString(app.R.string.rateApp), "", false, false, false, false));
        menuItems.add(new MenuEntry(app.R.drawable.ic_share, getString(app.R.string.shareApp), "", false, false, false, false));
        menuItems.add(new MenuEntry(0, getString(app.R.string.fromDeveloper), "", true, false, false, false));
        menuItems.add(new MenuEntry(app.R.drawable.ic_download, getString(app.R.string.moreApps), "", false, false, false, false));
        menuItems.add(new MenuEntry(app.R.drawable.ic_email, getString(app.R.string.contactUs), "", false, false, false, false));

        MenuAdapter adapter = new MenuAdapter(this, menuItems);
        // The list is looked up by resource name at runtime, so the left layout must contain a
        // view with the id lvLeft, or setAdapter has no view to act on.
        ListView lvSettings = (ListView) layoutLeft.findViewById(getResources().getIdentifier("lvLeft", "id", getPackageName()));
        lvSettings.setAdapter(adapter);
        lvSettings.setOnItemClickListener(
                new SidebarItemClickListener(actionListener, menuItems, adapter, this, header, layoutLeft, sidebarCallback, "Example Developer")
        );
    }

    /**
     * featureId is both the page id passed to openItem and the permission request code.
     * onRequestPermissionsResult relies on that to reopen the same page. When location is off,
     * nothing is opened here and the outcome is left to the two settings listeners.
     */
    public static void checkLocationPermissions(MainActivity mainActivity, int featureId) {
        LocationManager locationManager = (LocationManager) mainActivity.activity.getSystemService(Context.LOCATION_SERVICE);

        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // Location is off: build a request (10 s interval, 2 s fastest interval) and check the location settings for it
            LocationRequest locationRequest = new LocationRequest();
            LocationRequest.a(10000L);
            // The interval is set to 10000, and the fastest interval is derived as 10000 / 6.0
            // (1666 after the long cast) only while d is false. Both values are then overwritten
            // just below with 2000 and true, so the derived 1666 never survives.
            locationRequest.b_4 = 10000L;
            if (!locationRequest.d) {
                locationRequest.c_4 = (long) (10000L / 6.0);
            }
            LocationRequest.a(2000L);
            locationRequest.d = true;
            locationRequest.c_4 = 2000L;
            locationRequest.a = 100;

            ArrayList<LocationRequest> locationRequests = new ArrayList<>();
            locationRequests.add(locationRequest);

            c.d.b.a.d.m.c_2 client = c.d.b.a.h.a_2.a(mainActivity.activity);
            c.d.b.a.h.b_2 locationSettingsRequest = new c.d.b.a.h.b_2(locationRequests, false, false, null);
            c.d.b.a.d.m.k.k.a_2 callBuilder = new c.d.b.a.d.m.k.k.a_2<>(null);
            callBuilder.a = new a0(locationSettingsRequest);
            b.d.b.b_2.a(true, "execute parameter required");
            boolean builderFlag = callBuilder.b;
            d0 apiCall = new d0(callBuilder, null, builderFlag);
            c.d.b.a.l.f taskSource = new c.d.b.a.l.f<>();
            c.d.b.a.d.m.k.f apiManager = client.g;
            c.d.b.a.d.m.k.a_2 apiKey = client.f_2;
            h0 apiTask = new h0<>(0, apiCall, taskSource, apiKey);
            Handler handler = apiManager.m;
            int counter = apiManager.h.get();
            handler.sendMessage(handler.obtainMessage(4, new v(apiTask, counter, client)));
            r task = taskSource.a;

            // Success and failure listeners bound to the activity on the main thread
            Activity activity = mainActivity.activity;
            LocationSettingsSuccessListener successListener = new LocationSettingsSuccessListener(mainActivity);
            Executor successExecutor = g.a;
            s.a(successExecutor);
            n successCompletion = new n<>(successExecutor, successListener);
            // The success and failure completions go through the same three steps on the same
            // task, each bound to the activity. Keep the two blocks in step when changing one.
            task.b_4.a(successCompletion);
            r.a_2.b(activity).a(successCompletion);
            task.f();

            LocationSettingsFailureListener failureListener = new LocationSettingsFailureListener(mainActivity);
            Executor failureExecutor = g.a;
            s.a(failureExecutor);
            m failureCompletion = new m<>(failureExecutor, failureListener);
            task.b_4.a(failureCompletion);
            r.a_2.b(activity).a(failureCompletion);
            task.f();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (ContextCompat.checkSelfPermission(mainActivity.activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mainActivity.activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mainActivity.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(mainActivity.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
            ActivityCompat.requestPermissions(mainActivity.activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, featureId);
        else
            mainActivity.openItem(featureId);
    }

    public final void maybeShowInterstitial() {
        k ad = this.interstitialAd;
        if (ad != null) {
            un2 adManager = ad.a;
            boolean loaded = false;
            try {
                if (adManager.e != null) {
                    loaded = adManager.e.K();
                }
            } catch (RemoteException exception) {
                // A failed remote call is logged and treated as not loaded, so no ad is shown and
                // the count does not advance.
                b.d.b.b_2.e("#007 Could not call remote method.", exception);
            }
            if (loaded) {
                // Only the first and fourth loaded checks show the ad. With the ad loaded on five
                // opens in a row, it appears on opens 1 and 4. The count is never reset, so after
                // the fourth it never shows again for this activity instance.
                if (adShownCount == 0 || adShownCount == 3)
                    interstitialAd.a();

                // The count advances only when the ad reported loaded, so opens made before
                // loading do not use up the 0 and 3 slots.
                adShownCount++;
            }
        }
    }

    /**
     * Static entry point that forwards to maybeShowInterstitial for callers holding only a
     * MainActivity reference.
     */
    public static void showInterstitialIfLoaded(MainActivity mainActivity) {
        mainActivity.maybeShowInterstitial();
    }

    /**
     * menuPosition must equal one of the five page ids. Any other value returns before the
     * interstitial check. A page is shown only when the helper check on its tag passes, and the
     * tag is the fragment's simple class name.
     */
    public final void openItem(int menuPosition) {
        if (menuPosition == firstPageId) {
            if (b.d.b.b_2.a(getSupportFragmentManager(), NearbyWifiDialog.class.getSimpleName())) {
                NearbyWifiDialog nearbyWifiDialog = new NearbyWifiDialog();
                nearbyWifiDialog.show(getSupportFragmentManager(), NearbyWifiDialog.class.getSimpleName());
            }
        } else if (menuPosition == secondPageId) {
            if (b.d.b.b_2.a(getSupportFragmentManager(), WifiScanFragment.class.getSimpleName())) {
                WifiScanFragment wifiScanFragment = new WifiScanFragment();
                wifiScanFragment.show(getSupportFragmentManager(), WifiScanFragment.class.getSimpleName());
            }
        } else if (menuPosition == thirdPageId) {
            if (b.d.b.b_2.a(getSupportFragmentManager(), HotspotDialogFragment.class.getSimpleName())) {
                HotspotDialogFragment hotspotDialogFragment = new HotspotDialogFragment();
                hotspotDialogFragment.show(getSupportFragmentManager(), HotspotDialogFragment.class.getSimpleName());
            }
        } else if (menuPosition == fourthPageId) {
            if (b.d.b.b_2.a(getSupportFragmentManager(), DialogWifiAuto.class.getSimpleName())) {
                DialogWifiAuto dialogWifiAuto = new DialogWifiAuto();
                dialogWifiAuto.show(getSupportFragmentManager(), DialogWifiAuto.class.getSimpleName());
            }
        } else {
            if (menuPosition != fifthPageId)
                return;

            if (b.d.b.b_2.a(getSupportFragmentManager(), SavedPasswordsFragment.class.getSimpleName())) {
                SavedPasswordsFragment savedPasswordsFragment = new SavedPasswordsFragment();
                savedPasswordsFragment.show(getSupportFragmentManager(), SavedPasswordsFragment.class.getSimpleName());
            }
        }

        maybeShowInterstitial();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The current grant state of all four permissions is checked, not grantResults. The page
        // opens only when every one is granted, including any granted earlier.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            openItem(requestCode);
        else
            b.d.b.b_2.g(activity);

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open start drawer. If the drawer is closed, it asks for
        // confirmation when the helper check passes, and otherwise finishes straight away.
        View drawer = drawerLayout.b(GravityCompat.START);
        if (drawer != null && drawerLayout.d(drawer)) {
            drawerLayout.a(GravityCompat.START);
        } else if (b.d.b.b_2.g((Context) activity)) {
            // Exit confirmation shown in an action sheet
            ActionSheetDialog actionSheet = new ActionSheetDialog(activity);
            DontShowAgainClickListener dontShowAgainListener = new DontShowAgainClickListener(activity);
            String dontShowAgainText = activity.getString(app.R.string.dontShowThisAgain);
            actionSheet.cancelListener = dontShowAgainListener;
            actionSheet.cancelText = dontShowAgainText;
            actionSheet.dialog = b.d.b.b_2.a(actionSheet.activity, app.R.style.dialogAnimFadeInOut);
            actionSheet.dialog.setContentView(app.R.layout.action_sheet_popup_full);
            actionSheet.dialog.setCancelable(actionSheet.cancelable);
            View layoutContent = actionSheet.dialog.findViewById(app.R.id.layoutContent);
            View layoutContentMain = actionSheet.dialog.findViewById(app.R.id.layoutContentMain);
            actionSheet.ivSpinner = (ImageView) actionSheet.dialog.findViewById(app.R.id.ivSpinner);
            actionSheet.tvMessage = (TextView) actionSheet.dialog.findViewById(app.R.id.tvMessage);
            actionSheet.pbProgress = (ProgressBar) actionSheet.dialog.findViewById(app.R.id.pbProgress);
            actionSheet.btClose = (Button) actionSheet.dialog.findViewById(app.R.id.btClose);
            actionSheet.btAction = (Button) actionSheet.dialog.findViewById(app.R.id.btAction);
            actionSheet.btCancel = (Button) actionSheet.dialog.findViewById(app.R.id.btCancel);
            // This placeholder message is replaced further down by the exit confirmation text once
            // the dialog is showing.
            if (b.d.b.b_2.f(actionSheet.message)) {
                actionSheet.message = actionSheet.activity.getString(app.R.string.processing);
            }
            actionSheet.tvMessage.setText(actionSheet.message);
            // The don't-show-again listener is attached here. The button is hidden and then made
            // visible again below, so it ends up visible with this listener and text.
            if (actionSheet.cancelListener != null) {
                actionSheet.btCancel.setVisibility(View.VISIBLE);
                actionSheet.btCancel.setOnClickListener(actionSheet.cancelListener);
                if (!b.d.b.b_2.f(actionSheet.cancelText)) {
                    actionSheet.btCancel.setText(actionSheet.cancelText);
                }
            }
            // Content takes two fifths of the screen height
            layoutContent.getLayoutParams().height = actionSheet.activity.getResources().getDisplayMetrics().heightPixels / 5 * 2;
            layoutContent.requestLayout();
            b.d.b.b_2.a((Context) actionSheet.activity, (View) actionSheet.dialog.findViewById(app.R.id.layoutParent));
            b.d.b.b_2.c((Context) actionSheet.activity, (View) actionSheet.dialog.findViewById(app.R.id.viewLine));
            b.d.b.b_2.a(actionSheet.activity, actionSheet.ivSpinner);
            b.d.b.b_2.a(actionSheet.activity, actionSheet.tvMessage);
            Activity sheetActivity = actionSheet.activity;
            ProgressBar progressBar = actionSheet.pbProgress;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                progressBar.getProgressDrawable()
                        .setTint(b.d.b.b_2.a((Context) sheetActivity, b.d.b.b_2.l(sheetActivity) ? app.R.color.border : app.R.color.borderDark));
                progressBar.setProgressTintList(ColorStateList.valueOf(b.d.b.b_2.l(sheetActivity) ? b.d.b.b_2.b((Context) sheetActivity) : Color.WHITE));
            }
            layoutContentMain.setBackgroundResource(b.d.b.b_2.l(actionSheet.activity) ? app.R.drawable.bg_popup : app.R.drawable.bg_popup_dark);
            actionSheet.btClose.setTextColor(b.d.b.b_2.l(actionSheet.activity) ? b.d.b.b_2.b((Context) actionSheet.activity) : Color.WHITE);
            actionSheet.btAction.setTextColor(b.d.b.b_2.l(actionSheet.activity) ? b.d.b.b_2.b((Context) actionSheet.activity) : Color.WHITE);
            actionSheet.btCancel.setBackgroundResource(b.d.b.b_2.l(actionSheet.activity) ? app.R.drawable.list_selector : app.R.drawable.list_selector_dark);
            actionSheet.btCancel.setTextColor(b.d.b.b_2.l(actionSheet.activity) ? b.d.b.b_2.a((Context) actionSheet.activity, app.R.color.text) : Color.WHITE);
            b.d.b.b_2.a(actionSheet.activity, actionSheet.ivSpinner, app.R.anim.rotate_spinner);
            // The dialog is shown before its exit texts and buttons are set. Everything after this
            // line changes views that are already on screen.
            actionSheet.dialog.show();
            b.d.b.b_2.a(actionSheet.activity, (AdView) actionSheet.dialog.findViewById(app.R.id.adView));

            String confirmExitMessage = activity.getString(app.R.string.confirmExitMessage);
            String cancelText = activity.getString(app.R.string.cancel);
            String okText = activity.getString(app.R.string.ok);
            ExitClickListener exitListener = new ExitClickListener(activity);
            actionSheet.ivSpinner.clearAnimation();
            actionSheet.ivSpinner.setVisibility(View.GONE);
            if (actionSheet.tvMessage.getVisibility() == View.GONE) {
                actionSheet.tvMessage.setVisibility(View.VISIBLE);
            }
            actionSheet.tvMessage.setText(confirmExitMessage);
            if (actionSheet.pbProgress.getVisibility() == View.VISIBLE) {
                actionSheet.pbProgress.setVisibility(View.GONE);
            }
            if (actionSheet.dialog.findViewById(app.R.id.layoutAction).getVisibility() == View.GONE) {
                actionSheet.dialog.findViewById(app.R.id.layoutAction).setVisibility(View.VISIBLE);
            }
            // Hidden here and shown again just below, so the button's final state is visible.
            Button hiddenCancel = actionSheet.btCancel;
            if (hiddenCancel != null && hiddenCancel.getVisibility() == View.VISIBLE) {
                actionSheet.btCancel.setVisibility(View.GONE);
            }
            actionSheet.btClose.setText(cancelText);
            actionSheet.btClose.setOnClickListener(new ActionSheetCloseClickListener(actionSheet));
            actionSheet.btAction.setText(okText);
            actionSheet.btAction.setOnClickListener(exitListener);
            actionSheet.btAction.setVisibility(View.VISIBLE);
            Button shownCancel = actionSheet.btCancel;
            if (shownCancel != null && shownCancel.getVisibility() == View.GONE) {
                actionSheet.btCancel.setVisibility(View.VISIBLE);
            }
        } else
            activity.finish();
    }
}
