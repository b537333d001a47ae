/*
 * Dialog for sharing or updating the connected network: it reads the name and BSSID from the
 * system Wi-Fi service, fills in the password, address, type and coordinates from constructor
 * values, and builds a header with back and confirm actions. The confirm listener and
 * WifiShareRunnable read the public fields and widgets set here, so onCreateDialog must run before
 * either is used. A type of 0 leaves the spinner on its first item and the open box unchecked; any
 * other type selects a spinner item and checks the box when the password is empty.
 */
package app.wifi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.util.AppUtils;
import app.util.ToolbarHelper;

import androidx.fragment.app.DialogFragment;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.ads.AdView;

public class WifiShareUpdateDialog extends DialogFragment {
    public Activity activity;
    public String address;
    public EditText addressField;
    public String bssid;
    public CheckBox openCheckBox;
    public String password;
    public EditText passwordField;
    public Dialog dialog;
    public double latitude;
    public TextView latLonText;
    public double longitude;
    public String ssid;
    public Spinner typeSpinner;
    public String wifiType;

    /**
     * wifiType is a numeric string, either 0 or a one-based spinner position as read in
     * onCreateDialog.
     */
    public WifiShareUpdateDialog(String password, String wifiType, String address, double latitude, double longitude) {
        this.password = password;
        this.wifiType = wifiType;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The system's way back after a restart; onCreate then closes the dialog. */
    public WifiShareUpdateDialog() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Re-created by the system: the network's values are gone.
        if (wifiType == null) {
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Cached so the listeners and the runnable can reach the activity through this field.
        this.activity = getActivity();
        this.dialog = AppUtils.createDialog(this.activity);
        this.dialog.setContentView(R.layout.dialog_wifi_share_update);
        this.dialog.show();
        this.passwordField = (EditText) this.dialog.findViewById(R.id.etWifiPassword);
        this.addressField = (EditText) this.dialog.findViewById(R.id.etWifiAddress);
        this.typeSpinner = (Spinner) this.dialog.findViewById(R.id.spWifiType);
        this.openCheckBox = (CheckBox) this.dialog.findViewById(R.id.cbOpenWifi);
        this.latLonText = (TextView) this.dialog.findViewById(R.id.tvLatlon);
        WifiManager wifiManager = (WifiManager) this.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Android returns the name wrapped in double quotes when it decodes as UTF-8, so every
        // quote character is stripped, including any that belong to the name itself.
        this.ssid = wifiManager.getConnectionInfo().getSSID().replaceAll("\"", "");
        // Android can return null here when no network is connected; the value is stored as
        // returned.
        this.bssid = wifiManager.getConnectionInfo().getBSSID();
        // Back goes to DialogDismissListener and done to ShareUpdateConnectClickListener, both
        // given this fragment; the title is the stripped name.
        ToolbarHelper.setupHeaderWithTwoIcons(this.activity, this.dialog.findViewById(R.id.header), R.drawable.ic_back, new DialogDismissListener(this), R.drawable.ic_done, new ShareUpdateConnectClickListener(this), this.ssid);
        AppUtils.applyBackgroundColor(this.activity, this.dialog.findViewById(R.id.layoutParent));
        AppUtils.applyTextColor(this.activity, (TextView) this.dialog.findViewById(R.id.tvPassword));
        AppUtils.applyTextColor(this.activity, (TextView) this.dialog.findViewById(R.id.tvWifiType));
        AppUtils.applyTextColor(this.activity, (TextView) this.dialog.findViewById(R.id.tvAddress));
        AppUtils.applySecondaryTextColor(this.activity, this.latLonText);
        AppUtils.applySecondaryTextColor(this.activity, this.passwordField);
        AppUtils.applySecondaryTextColor(this.activity, this.addressField);
        openCheckBox.setTextColor(AppUtils.getColor(activity, AppUtils.isLightTheme(activity) ? R.color.text : R.color.white));
        this.passwordField.setText(this.password);
        this.addressField.setText(this.address);
        // The spinner item layout follows the theme, while the dropdown layout is the same for
        // both themes.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity, R.array.arrayWifiTypeName, AppUtils.isLightTheme(activity) ? R.layout.ui_spinner_item : R.layout.ui_spinner_item_dark);
        adapter.setDropDownViewResource(R.layout.ui_spinner_dropdown_item);
        this.typeSpinner.setAdapter(adapter);
        // Any type other than 0 is taken as one-based, so type 3 selects index 2; a non-numeric
        // value makes parseInt throw.
        if (!this.wifiType.equals("0")) {
            this.typeSpinner.setSelection(Integer.parseInt(this.wifiType) - 1);
        }
        // Open is preset only for a known type with no password: type 2 with an empty password
        // checks the box, and type 0 never does.
        this.openCheckBox.setChecked(AppUtils.isEmpty(this.password) && !this.wifiType.equals("0"));
        // The listener is attached after setChecked, so the preset does not trigger it; that is
        // why the disabled state is set by hand just below.
        this.openCheckBox.setOnCheckedChangeListener(new PasswordEnableListener(this));
        if (this.openCheckBox.isChecked()) {
            this.passwordField.setEnabled(false);
        }
        // Each coordinate is turned into text by joining it to an empty string, in Double's
        // default form, and placed into the formatLatLon pattern.
        this.latLonText.setText(String.format(getString(R.string.formatLatLon), "" + this.latitude, "" + this.longitude));
        return this.dialog;
    }

    @Override
    public void onResume() {
        // The dialog field is set in onCreateDialog, which the fragment runs before resuming; the
        // ad is loaded again on every resume, before the base call.
        AppUtils.loadAd(this.activity, (AdView) this.dialog.findViewById(R.id.adView));
        super.onResume();
    }
}
