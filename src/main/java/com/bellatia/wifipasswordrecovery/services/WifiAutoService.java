/*
 * Carries out the scheduled Wi-Fi change. AlarmReceiver copies the "so" extra into a service
 * intent, and the IntentService handler clears notification 101 before setting Wi-Fi on or off
 * from that extra.
 */
package com.bellatia.wifipasswordrecovery.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

public class WifiAutoService extends IntentService {

    public WifiAutoService() {
        super("WifiAutoService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        NotificationManager nManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Same id the dialog posts, so the pending-change notification disappears once the change
        // runs.
        nManager.cancel(101);

        // Any value other than "on" turns Wi-Fi off.
        boolean enableWifi = intent.getStringExtra("so").equals("on");

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        wifiManager.setWifiEnabled(enableWifi);
    }

    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intent service = new Intent(context, WifiAutoService.class);
            service.putExtra("so", intent.getStringExtra("so"));
            context.startService(service);
        }
    }
}
