/*
 * Shows a dialog that turns a device Wi-Fi hotspot on and off, taking one of two paths by SDK
 * level. Below Android O the user types an SSID and password, and HotspotManager applies them.
 * From O on, the system's local-only hotspot is started and its generated credentials are shown
 * read-only. The OK button picks a start or stop request code from the current AP state, and
 * ensurePermission collects location and write-settings access. That code is carried through the
 * permission and activity results back into toggleHotspot, and any reservation still held is
 * closed on destroy.
 */
package app.wifi.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.ads.AdView;

import app.actionsheet.ActionSheet;
import app.util.ToolbarHelper;
import app.util.AppUtils;
import wifi.network.HotspotManager;
import wifi.settings.SettingsHelper;

@SuppressLint("NewApi")
public class HotspotDialogFragment extends DialogFragment implements View.OnClickListener {
    public Dialog dialog;
    public Activity activity;
    /**
     * The request codes also name the action, 10 to start and 11 to stop, and travel through the
     * permission and settings results back to toggleHotspot.
     */
    public int startRequestCode = 10, stopRequestCode = 11;
    public HotspotManager hotspotHelper;
    public EditText etSSID, etPassword;
    public ImageView ivOpenNetwork;
    public Button btOk;
    /**
     * Set only by HotspotCallback once a local-only hotspot has started, and null until then.
     */
    public WifiManager.LocalOnlyHotspotReservation mReservation;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        activity = getActivity();
        dialog = AppUtils.createDialog(activity);
        dialog.setContentView(R.layout.dialog_wifi_hotspot);
        dialog.show();

        etSSID = dialog.findViewById(R.id.etSSID);
        etPassword = dialog.findViewById(R.id.etPassword);
        ivOpenNetwork = dialog.findViewById(R.id.ivOpenNetwork);
        btOk = dialog.findViewById(R.id.btOk);

        ToolbarHelper.setupHeaderWithTitle(activity, dialog.findViewById(R.id.header),
                R.drawable.ic_back, new HotspotDismissListener(this),
                getString(R.string.mainShareInternet));

        // Below O the fields are editable and seeded from the package's shared preferences,
        // falling back to "Wifi Hotspot" and "12345678". The saved open-network flag disables the
        // password field and sets the checkbox icon.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            etSSID.setText(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("SSID", "Wifi Hotspot"));
            etPassword.setText(activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).getString("password", "12345678"));
            if (SettingsHelper.isOpenNetwork(activity)) {
                etPassword.setEnabled(false);
                ivOpenNetwork.setImageResource(R.drawable.ic_checkbox_checked);
            } else {
                etPassword.setEnabled(true);
                ivOpenNetwork.setImageResource(R.drawable.ic_checkbox_uncheck);
            }
        } else {
            // From O on, the system picks the credentials, so both fields are read-only
            // placeholders and the open-network row is hidden.
            etSSID.setHint(getString(R.string.nameDisplayHere));
            etPassword.setHint(getString(R.string.passwordDisplayHere));
            etSSID.setEnabled(false);
            etPassword.setEnabled(false);
            dialog.findViewById(R.id.rlOpenNetwork).setVisibility(View.GONE);
        }

        AppUtils.applyBackgroundColor(activity, dialog.findViewById(R.id.layoutParent));
        AppUtils.setupEditText(activity, etSSID);
        AppUtils.setupEditText(activity, etPassword);
        AppUtils.applyIconColor(activity, ivOpenNetwork);
        AppUtils.applyIconColor(activity, (ImageView) dialog.findViewById(R.id.ivCopySSID));
        AppUtils.applyIconColor(activity, (ImageView) dialog.findViewById(R.id.ivCopyPassword));
        AppUtils.applyTextColor(activity, (TextView) dialog.findViewById(R.id.tvSSID));
        AppUtils.applyTextColor(activity, (TextView) dialog.findViewById(R.id.tvPassword));
        AppUtils.applyTextColor(activity, (TextView) dialog.findViewById(R.id.tvNoPasswordRequired));
        AppUtils.setupButton(activity, btOk);

        try {
            hotspotHelper = new HotspotManager(activity);
            // The state is compared by its string form, so any value whose text is not
            // WIFI_AP_STATE_DISABLED counts as on and the button offers to turn the hotspot off.
            if ((hotspotHelper.getWifiApState() + "").equals("WIFI_AP_STATE_DISABLED")) {
                btOk.setText(getString(R.string.turnOnWifiHotspot));
            } else {
                btOk.setText(getString(R.string.turnOffWifiHotspot));
            }
        } catch (Exception e) {
            // If building the manager throws, hotspotHelper stays null; onClick checks for that
            // before using it.
            e.printStackTrace();
            AppUtils.showError(activity);
        }

        dialog.findViewById(R.id.btOk).setOnClickListener(this);
        dialog.findViewById(R.id.ivCopySSID).setOnClickListener(this);
        dialog.findViewById(R.id.ivCopyPassword).setOnClickListener(this);
        dialog.findViewById(R.id.rlOpenNetwork).setOnClickListener(this);
        etSSID.addTextChangedListener(new SsidTextWatcher(this));
        etPassword.addTextChangedListener(new PasswordTextWatcher(this));
        return dialog;
    }

    @Override
    public void onResume() {
        // The ad is loaded again on every resume, before the base onResume runs.
        AdView mAdView = dialog.findViewById(R.id.adView);
        AppUtils.loadAd(activity, mAdView);
        super.onResume();
    }

    /**
     * Runs the start or stop action named by requestCode; any other code does nothing. It is
     * reached from ensurePermission or from the settings result once the needed permissions hold.
     */
    public final void toggleHotspot(int requestCode) {
        if (requestCode == startRequestCode) {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                WifiConfiguration wifiConfiguration;
                // An open network gets a configuration with only the SSID set, so no key
                // management is added.
                if (SettingsHelper.isOpenNetwork(activity)) {
                    wifiConfiguration = new WifiConfiguration();

                    wifiConfiguration.SSID = etSSID.getText().toString();

                } else {
                    // For a secured network, an empty password shakes the field and returns before
                    // the hotspot or the button is touched.
                    if (AppUtils.isEmpty(etPassword)) {
                        etPassword.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                        return;
                    }
                    wifiConfiguration = new WifiConfiguration();
                    wifiConfiguration.SSID = etSSID.getText().toString();
                    wifiConfiguration.preSharedKey = etPassword.getText().toString();
                    // WPA_PSK marks the network as secured by the preshared key set just above.
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                }

                hotspotHelper.setHotspotEnabled(wifiConfiguration, true);
                btOk.setText(getString(R.string.turnOffWifiHotspot));

            } else {
                WifiManager manager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                // From O on, the start is asynchronous: HotspotCallback receives the reservation
                // and fills the fields. The new Handler delivers callbacks on the calling thread's
                // looper.
                manager.startLocalOnlyHotspot(new HotspotCallback(this), new Handler());
            }

        } else if (requestCode == stopRequestCode) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Below O the hotspot is switched off without a configuration.
                hotspotHelper.setHotspotEnabled(null, false);
            } else {
                // From O on, there is something to stop only if a reservation was received.
                // Closing it ends the hotspot, and the shown credentials are then cleared.
                if (mReservation != null) {
                    mReservation.close();
                    etSSID.setText("");
                    etPassword.setText("");
                }
            }
            btOk.setText(getString(R.string.turnOnWifiHotspot));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Called on return from the write-settings screen, and resultCode is not consulted. The
        // request code starts or stops the hotspot only if the app may now write settings;
        // otherwise the Wi-Fi settings are opened instead.
        if (Settings.System.canWrite(activity)) {
            toggleHotspot(requestCode);
        } else {
            AppUtils.openWifiSettings(activity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only a single granted result counts. Once location is granted, the write-settings page
        // opens next with the same request code, so its result reaches onActivityResult.
        if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            startActivityForResult(intent, requestCode);
        } else {
            AppUtils.openWifiSettings(activity);
        }
    }

    /**
     * Works out which permission step is still missing before toggleHotspot may run. Below M
     * nothing is needed, M up to O needs only write-settings, and O and later need coarse location
     * and write-settings, with location asked for first.
     */
    public final void ensurePermission(final int requestCode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(activity)) {
                    showWriteSettingsPrompt(requestCode);
                } else {
                    toggleHotspot(requestCode);
                }
            } else {
                toggleHotspot(requestCode);
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && Settings.System.canWrite(activity)) {
                toggleHotspot(requestCode);
            } else {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    final ActionSheet dialog = new ActionSheet(activity);
                    dialog.addTitle(getString(R.string.needPermissionToUseApp));
                    dialog.addOkButton(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Requesting through the fragment routes the answer to
                            // onRequestPermissionsResult above, keeping the same request code.
                            HotspotDialogFragment.this.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, requestCode);
                        }
                    });
                    dialog.show();
                } else {
                    showWriteSettingsPrompt(requestCode);
                }
            }
        }
    }

    @SuppressLint("InlinedApi")
    public final void showWriteSettingsPrompt(final int requestCode) {
        ActionSheet actionSheet = new ActionSheet(activity);
        actionSheet.addTitle(getString(R.string.needPermissionToUseApp));
        actionSheet.addOkButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                startActivityForResult(intent, requestCode);
            }
        });
        actionSheet.show();
    }

    @Override
    public void onClick(View v) {
        AppUtils.animateClick(v);
        switch (v.getId()) {
            case R.id.btOk:
                int requestCode;

                // Creating the manager failed in onCreateDialog: its error is shown again.
                if (hotspotHelper == null) {
                    AppUtils.showError(activity);
                    return;
                }
                // A disabled state means this tap starts the hotspot. Below O an empty SSID shakes
                // the field and nothing is requested.
                if ((hotspotHelper.getWifiApState() + "").equals("WIFI_AP_STATE_DISABLED")) {
                    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O) && etSSID.getText().length() <= 0) {
                        etSSID.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                        return;
                    }

                    requestCode = startRequestCode;
                } else {
                    requestCode = stopRequestCode;
                }
                ensurePermission(requestCode);

                break;

            case R.id.ivCopySSID:
                AppUtils.copyToClipboard(activity, etSSID.getText().toString());
                break;

            case R.id.ivCopyPassword:
                AppUtils.copyToClipboard(activity, etPassword.getText().toString());
                break;

            case R.id.rlOpenNetwork:
                // Reads the saved flag, switches the field and icon to the opposite state, then
                // saves the negation of the value read, so the UI and the stored flag stay in
                // step.
                if (SettingsHelper.isOpenNetwork(activity)) {
                    etPassword.setEnabled(true);
                    ivOpenNetwork.setImageResource(R.drawable.ic_checkbox_uncheck);
                } else {
                    etPassword.setEnabled(false);
                    ivOpenNetwork.setImageResource(R.drawable.ic_checkbox_checked);
                }

                AppUtils.savePreference(activity, "isOpenNetwork", !SettingsHelper.isOpenNetwork(activity));
                break;
        }
    }

    @Override
    public void onDestroy() {
        // A reservation still held is closed so the local-only hotspot does not outlive the
        // dialog.
        if (mReservation != null) {
            mReservation.close();
        }
        super.onDestroy();
    }
}
