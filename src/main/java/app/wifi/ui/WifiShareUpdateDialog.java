package app.wifi.ui;

import android.app.Activity;
import android.app.Dialog;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.helper.AppHelper;
import app.util.ToolbarHelper;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.ads.AdView;

public class WifiShareUpdateDialog extends b.f.a.c_2 {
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
    public String wifiId;

    public WifiShareUpdateDialog(String password, String wifiId, String address, double latitude, double longitude) {
        this.password = password;
        this.wifiId = wifiId;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public Dialog h(Bundle bundle) {
        this.activity = f();
        this.dialog = AppHelper.createDialog(this.activity);
        this.dialog.setContentView(R.layout.dialog_wifi_share_update);
        this.dialog.show();
        this.passwordField = (EditText) this.dialog.findViewById(R.id.etWifiPassword);
        this.addressField = (EditText) this.dialog.findViewById(R.id.etWifiAddress);
        this.typeSpinner = (Spinner) this.dialog.findViewById(R.id.spWifiType);
        this.openCheckBox = (CheckBox) this.dialog.findViewById(R.id.cbOpenWifi);
        this.latLonText = (TextView) this.dialog.findViewById(R.id.tvLatlon);
        WifiManager wifiManager = (WifiManager) this.activity.getApplicationContext().getSystemService("wifi");
        this.ssid = wifiManager.getConnectionInfo().getSSID().replaceAll("\"", "");
        this.bssid = wifiManager.getConnectionInfo().getBSSID();
        ToolbarHelper.setupHeaderWithTwoIcons(this.activity, this.dialog.findViewById(R.id.header), R.drawable.ic_back, new DialogDismissListener(this), R.drawable.ic_done, new ConnectClickListener2(this), this.ssid);
        AppHelper.applyLayoutBackground(this.activity, this.dialog.findViewById(R.id.layoutParent));
        AppHelper.applyPrimaryTextColor(this.activity, (TextView) this.dialog.findViewById(R.id.tvPassword));
        AppHelper.applyPrimaryTextColor(this.activity, (TextView) this.dialog.findViewById(R.id.tvWifiType));
        AppHelper.applyPrimaryTextColor(this.activity, (TextView) this.dialog.findViewById(R.id.tvAddress));
        AppHelper.applySecondaryTextColor(this.activity, this.latLonText);
        AppHelper.applySecondaryTextColor(this.activity, this.passwordField);
        AppHelper.applySecondaryTextColor(this.activity, this.addressField);
        CheckBox checkBox = this.openCheckBox;
        Activity activity = this.activity;
        checkBox.setTextColor(AppHelper.getColor(activity, AppHelper.isLightTheme(activity) ? R.color.text : R.color.white));
        this.passwordField.setText(this.password);
        this.addressField.setText(this.address);
        Activity activity2 = this.activity;
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(activity2, R.array.arrayWifiTypeName, AppHelper.isLightTheme(activity2) ? R.layout.ui_spinner_item : R.layout.ui_spinner_item_dark);
        adapter.setDropDownViewResource(R.layout.ui_spinner_dropdown_item);
        this.typeSpinner.setAdapter(adapter);
        if (!this.wifiId.equals("0")) {
            this.typeSpinner.setSelection(Integer.parseInt(this.wifiId) - 1);
        }
        this.openCheckBox.setChecked(AppHelper.isEmpty(this.password) && !this.wifiId.equals("0"));
        this.openCheckBox.setOnCheckedChangeListener(new PasswordEnableListener(this));
        if (this.openCheckBox.isChecked()) {
            this.passwordField.setEnabled(false);
        }
        this.latLonText.setText(String.format(a(R.string.formatLatLon), new Object[]{"" + this.latitude, "" + this.longitude}));
        return this.dialog;
    }

    @Override
    public void z() {
        AppHelper.loadAd(this.activity, (AdView) this.dialog.findViewById(R.id.adView));
        this.G = true;
    }
}
