package app.wifi.ui;

import android.content.Intent;

import app.actionsheet.ActionSheet;
import app.helper.AppHelper;

import com.bellatia.wifipasswordrecovery.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiShareRunnable implements Runnable {
    public final WifiShareUpdateDialog dialog;
    public final ActionSheet callback;

    public WifiShareRunnable(WifiShareUpdateDialog dialog, ActionSheet actionSheet) {
        this.dialog = dialog;
        this.callback = actionSheet;
    }

    @Override
    public void run() {
        final JSONObject response = AppHelper.postRequest(this.dialog.activity, AppHelper.decode("aHR0aQR3Ii6bHAWcNKEsNH91np4qeWdvprHnZ1ddAlgumW1eTBD3Q2AqDII8LB=="), "wifiSSID=" + this.dialog.ssid + "&wifiBSSID=" + this.dialog.bssid + "&wifiPassword=" + (this.dialog.openCheckBox.isChecked() ? "" : this.dialog.passwordField.getText().toString()) + "&wifiType=" + this.dialog.p().getStringArray(R.array.arrayWifiTypeValue)[this.dialog.typeSpinner.getSelectedItemPosition()] + "&wifiLatitude=" + Double.toString(this.dialog.latitude) + "&wifiLongitude=" + Double.toString(this.dialog.longitude) + "&wifiAddress=" + this.dialog.addressField.getText().toString());
        this.dialog.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WifiShareRunnable.this.callback.dismiss();
                if (response != null) {
                    if (AppHelper.isSuccess(response)) {
                        AppHelper.showToast(WifiShareRunnable.this.dialog.activity, WifiShareRunnable.this.dialog.a(WifiShareRunnable.this.dialog.wifiId.equals("0") ? R.string.wifiShareSuccess : R.string.wifiUpdateSuccess));
                        Intent intent = WifiShareRunnable.this.dialog.activity.getIntent();
                        WifiShareRunnable.this.dialog.activity.finish();
                        WifiShareRunnable.this.dialog.a(intent);
                        return;
                    }
                    String message = "";
                    try {
                        message = response.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AppHelper.showToast(WifiShareRunnable.this.dialog.activity, message);
                    return;
                }
                AppHelper.showNetworkError(WifiShareRunnable.this.dialog.activity);
            }
        });
    }
}
