package wifi.network;

/**
 * Shows all states of Wifi hotspot
 */

public enum WifiApState {
    /**
     * Order matters: HotspotManager turns an int into a state by position, so 0 is DISABLING and 4
     * is FAILED.
     */
    WIFI_AP_STATE_DISABLING,
    WIFI_AP_STATE_DISABLED,
    WIFI_AP_STATE_ENABLING,
    WIFI_AP_STATE_ENABLED,
    WIFI_AP_STATE_FAILED
}
