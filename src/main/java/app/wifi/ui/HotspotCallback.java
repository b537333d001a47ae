/*
 * Receives the outcome of the local-only hotspot request that HotspotDialogFragment starts from
 * Android O on. Once the hotspot starts, it stores the reservation on that fragment and shows the
 * system-chosen SSID and passphrase in its fields.
 */
package app.wifi.ui;

import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.bellatia.wifipasswordrecovery.R;

public class HotspotCallback extends WifiManager.LocalOnlyHotspotCallback {

    public final HotspotDialogFragment hotspotFragment;

    public HotspotCallback(HotspotDialogFragment fragment) {
        hotspotFragment = fragment;
    }

    @Override
    public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
        super.onStarted(reservation);
        // The dialog was closed before the start arrived: the hotspot is closed, as its onDestroy does.
        if (!hotspotFragment.isAdded()) {
            reservation.close();
            return;
        }
        // The fragment closes this stored reservation later, either to stop the hotspot or in
        // onDestroy.
        hotspotFragment.mReservation = reservation;
        WifiConfiguration wifiConfiguration = reservation.getWifiConfiguration();
        hotspotFragment.etSSID.setText(wifiConfiguration.SSID);
        hotspotFragment.etPassword.setText(wifiConfiguration.preSharedKey);
        hotspotFragment.btOk.setText(hotspotFragment.getString(R.string.turnOffWifiHotspot));
    }

    /**
     * Stop and failure only defer to the base class, so the dialog's fields and button text are
     * left as they were.
     */
    @Override
    public void onStopped() {
        super.onStopped();
    }

    @Override
    public void onFailed(int reason) {
        super.onFailed(reason);
    }
}
