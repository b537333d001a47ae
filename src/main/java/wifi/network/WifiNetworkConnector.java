/*
 * Connects the device to a Wi-Fi network from an SSID and password, taking one of two paths by
 * Android version. Below Android 10 (Q) it builds a WifiConfiguration, removes the first saved
 * network with the same quoted SSID, adds the new one, enables it and reconnects. From Q on it
 * posts a network suggestion and registers a receiver for the post-connection broadcast. On both
 * paths an empty password means an open network. The context kept at construction supplies the
 * system Wi-Fi service and is where the receiver is registered.
 */
package wifi.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

/**
 * Helper class for connecting to given Wifi network
 *
 * */
public class WifiNetworkConnector {
	
    /**
     * Looked up once in the constructor; the pre-Q branch uses it to read and remove saved
     * networks, while the local wifiManager in each branch is used for the other calls.
     */
    public WifiManager wifiManager;
    public Context context;

    public WifiNetworkConnector( final Context context )
    {
        this.context = context;
        wifiManager = (WifiManager) context.getSystemService( Context.WIFI_SERVICE );
    }

    /**
     * Wifi network connect process.
     *
     * @param ssid     Wifi ssid.
     * @param password Wifi password
     */
    public void connect(String ssid, String password) {

        // Q is API level 29, where the suggestion API replaces adding configurations directly.
        if( Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ) {

            // We should disconnect current connection first.
            WifiManager wifiManager  = (WifiManager) context.getSystemService( Context.WIFI_SERVICE );
            wifiManager.disconnect();

            String networkSSID       = ssid;
            String networkPass       = password;

            // An empty password gives 1 (open) and any other gives 3 (WPA pre-shared key); for
            // example "" gives 1 and "secret" gives 3.
            int security = ( AppUtils.isEmpty( password ))
              ?  1 : 3;

            WifiConfiguration conf = new WifiConfiguration();
            // Clearing all five bitsets leaves only the bits the chosen branch below sets.
            conf.allowedAuthAlgorithms .clear();
            conf.allowedGroupCiphers   .clear();
            conf.allowedKeyManagement  .clear();
            conf.allowedPairwiseCiphers.clear();
            conf.allowedProtocols      .clear();

            // Saved SSIDs are kept wrapped in double quotes, so Home becomes "Home"; the lookup
            // below compares against this same quoted form.
            conf.SSID                    = "\"" + networkSSID + "\"";

            WifiConfiguration tempConfig = null;
            // Null while Wi-Fi is off; then there is no saved network to replace.
            List<WifiConfiguration> configuredNetworks = this.wifiManager.getConfiguredNetworks();
            for (WifiConfiguration existingConfig : configuredNetworks != null ? configuredNetworks : new ArrayList<WifiConfiguration>()) {
                // An exact, case-sensitive match; the loop stops at the first one.
                if (existingConfig.SSID.equals("\"" + networkSSID + "\"")) {
                    tempConfig = existingConfig;
                    break;
                }
            }

            if (tempConfig != null) {
                // Only that first matching entry is removed, before the new configuration is
                // added.
                this.wifiManager.removeNetwork(tempConfig.networkId);
            }

            if (security == 1) {
                // The open setup sets key management NONE only, with an empty first WEP key.
                conf.wepKeys[0] = "";
                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                conf.wepTxKeyIndex = 0;
            }

            if (security == 2) {
                conf.hiddenSSID = true;
                conf.wepKeys[0] = "\"" + networkPass + "\"";
                conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                conf.wepTxKeyIndex = 0;
            }

            if (security == 3) {
                // The passphrase is quoted like the SSID, so secret is stored as "secret"; TKIP
                // and CCMP are allowed as both group and pairwise ciphers.
                conf.preSharedKey = "\"" + networkPass + "\"";
                conf.hiddenSSID = true;
                conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                conf.status = WifiConfiguration.Status.ENABLED;
            }

            // The id returned here is what enableNetwork uses; passing true asks it to connect
            // now, and reconnect follows the disconnect done at the start.
            int netId = wifiManager.addNetwork(conf);
            wifiManager.enableNetwork(netId, true);
            wifiManager.reconnect();

        } else {
            WifiNetworkSuggestion.Builder builder = new WifiNetworkSuggestion.Builder()
                    .setSsid(ssid);
            // an open network takes no passphrase
            if (!AppUtils.isEmpty(password)) {
                builder.setWpa2Passphrase(password);
            }
            // With app interaction required, the system sends this app the post-connection
            // broadcast that the receiver below listens for.
            WifiNetworkSuggestion suggestion = builder
                    .setIsAppInteractionRequired(true)
                    .build();

            // The suggestion API takes a list; this one holds the single requested network.
            List<WifiNetworkSuggestion> suggestionsList = new ArrayList<>();
            suggestionsList.add(suggestion);
            final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiManager.addNetworkSuggestions(suggestionsList);

            IntentFilter intentFilter = new IntentFilter(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION);
            BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (!intent.getAction().equals(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION)) {
                        return;
                    }
                }
            };
            context.registerReceiver(broadcastReceiver, intentFilter);
        }
    }
}
