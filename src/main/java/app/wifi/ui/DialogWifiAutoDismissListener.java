package app.wifi.ui;

import android.view.View;

import app.helper.AppHelper;

import com.bellatia.wifipasswordrecovery.dialogs.DialogWifiAuto;

public class DialogWifiAutoDismissListener implements View.OnClickListener {
    public final DialogWifiAuto dialog;

    public DialogWifiAutoDismissListener(DialogWifiAuto dialogWifiAuto) {
        this.dialog = dialogWifiAuto;
    }

    @Override
    public void onClick(View view) {
        AppHelper.animateClick(view);
        this.dialog.b(false);
    }
}
