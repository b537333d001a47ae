/*
 * Sends the share dialog's current network details as a form-encoded POST and reports the outcome
 * on the UI thread. run calls postJson and uses its reply directly, then hands the result to the
 * UI thread with runOnUiThread. On success it shows a share or update message and restarts the
 * host activity by finishing it and starting its own intent again. A reply without success shows
 * that reply's message, and no reply at all shows a server error.
 */
package app.wifi.ui;

import android.content.Intent;
import android.net.Uri;

import app.dialog.actionsheet.ActionSheetDialog;
import app.util.AppUtils;

import com.bellatia.wifipasswordrecovery.R;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiShareRunnable implements Runnable {
    public final WifiShareUpdateDialog dialog;
    public final ActionSheetDialog progressSheet;

    public WifiShareRunnable(WifiShareUpdateDialog dialog, ActionSheetDialog progressSheet) {
        this.dialog = dialog;
        this.progressSheet = progressSheet;
    }

    @Override
    public void run() {
        // Name, password and address pass through Uri.encode, while the BSSID, type value and
        // coordinates are sent as they are. A checked open box sends an empty password, and the
        // type value is read from the value array at the spinner's selected index.
        final JSONObject response = AppUtils.postJson(this.dialog.activity, AppUtils.decode("aHR0aLR1Ws7xIXJwMBPnFM38jl3izVyqbqSmJ3ioBvpkaT0mKNB4I2NoRYC1UU=="), "wifiSSID=" + Uri.encode(this.dialog.ssid) + "&wifiBSSID=" + this.dialog.bssid + "&wifiPassword=" + Uri.encode(this.dialog.openCheckBox.isChecked() ? "" : this.dialog.passwordField.getText().toString()) + "&wifiType=" + this.dialog.getResources().getStringArray(R.array.arrayWifiTypeValue)[this.dialog.typeSpinner.getSelectedItemPosition()] + "&wifiLatitude=" + Double.toString(this.dialog.latitude) + "&wifiLongitude=" + Double.toString(this.dialog.longitude) + "&wifiAddress=" + Uri.encode(this.dialog.addressField.getText().toString()));
        this.dialog.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The progress sheet is dismissed first, whatever the outcome.
                progressSheet.dismiss();
                if (response != null) {
                    if (AppUtils.isSuccess(response)) {
                        // A type of 0 selects the share message; any other value selects the
                        // update message.
                        AppUtils.showToast(dialog.activity, dialog.getString(dialog.wifiType.equals("0") ? R.string.wifiShareSuccess : R.string.wifiUpdateSuccess));
                        Intent intent = dialog.activity.getIntent();
                        dialog.activity.finish();
                        dialog.startActivity(intent);
                        return;
                    }
                    // If the reply has no message field, the toast shows an empty string.
                    String message = "";
                    try {
                        message = response.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AppUtils.showToast(dialog.activity, message);
                    return;
                }
                AppUtils.showServerError(dialog.activity);
            }
        });
    }
}
