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
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        this.dialog.selectedIndex = i;
        this.dialog.wifiState = this.dialog.getResources().getStringArray(R.array.wifiOptionsValues)[i];
        this.dialog.wifiStateText = this.dialog.getResources().getStringArray(R.array.wifiOptionsNames)[i];
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
