package wifi.network;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Helper class for Hotspot manager
 *
 * */
public class HotspotManager  {

    public final WifiManager wifiManager;

    public HotspotManager(Context context) {

        wifiManager = (WifiManager) context.getSystemService( Context.WIFI_SERVICE );

    }

    /**
     * Check the Wifi Hotspot state
     *
     * @return the state
     */

    public WifiApState getWifiApState() {
        // getWifiApState is called through reflection. Any failure, including an index outside the
        // enum, is logged and returns FAILED.
        try {
            Method method = wifiManager.getClass().getMethod("getWifiApState");

            int state = ((Integer) method.invoke(wifiManager));
            // map the states from 10 on (10 is disabling) back to the enum range
            if (state >= 10) {
                state = state - 10;
            }
            return WifiApState.class.getEnumConstants()[state];
        } catch (Exception e) {
            Log.e(HotspotManager.class.toString(), "", e);
            return WifiApState.WIFI_AP_STATE_FAILED;
        }
    }

    /**
     * Set up the Wifi hotspot
     *
     * @param wifiConfig the hotspot settings
     * @param enabled whether to enable or disable
     *
     * @return true on success, false otherwise
     */

    public boolean setHotspotEnabled(WifiConfiguration wifiConfig, boolean enabled) {
        try {
            // Disable Wifi first
            if (enabled) {
                // Wi-Fi is switched off only when enabling the hotspot. Disabling the hotspot does
                // not turn Wi-Fi back on.
                wifiManager.setWifiEnabled(false);
            }

            // Then setup the Hotspot
            Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
            // Any reflection or invocation error ends in the catch below and returns false.
            return (Boolean) method.invoke(wifiManager, wifiConfig, enabled);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
