/*
 * Copies a spinner choice into the dialog: the position itself, plus the value and the name from
 * two string arrays read at that same index, so both arrays must keep a matching order and hold at
 * least as many items as the spinner.
 */
package app.wifi.ui;

import android.view.View;
import android.widget.AdapterView;

import com.bellatia.wifipasswordrecovery.R;
import com.bellatia.wifipasswordrecovery.dialogs.DialogWifiAuto;

public class WifiAutoSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DialogWifiAuto dialog;

    public WifiAutoSpinnerListener(DialogWifiAuto dialogWifiAuto) {
        this.dialog = dialogWifiAuto;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.dialog.selectedIndex = position;
        this.dialog.wifiState = this.dialog.getResources().getStringArray(R.array.wifiOptionsValues)[position];
        this.dialog.wifiStateText = this.dialog.getResources().getStringArray(R.array.wifiOptionsNames)[position];
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
