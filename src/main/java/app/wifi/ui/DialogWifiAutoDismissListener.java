/*
 * Click handler that plays the shared click animation on the tapped view and then dismisses the
 * dialog it was built with.
 */
package app.wifi.ui;

import android.view.View;

import app.util.AppUtils;

import com.bellatia.wifipasswordrecovery.dialogs.DialogWifiAuto;

public class DialogWifiAutoDismissListener implements View.OnClickListener {
    public final DialogWifiAuto dialog;

    public DialogWifiAutoDismissListener(DialogWifiAuto dialogWifiAuto) {
        this.dialog = dialogWifiAuto;
    }

    @Override
    public void onClick(View view) {
        AppUtils.animateClick(view);
        this.dialog.dismiss();
    }
}
