package app.wifi.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Wrapped and registered on the map in MapReadyCallback; keeps a reference to the dialog.
 */
public class MapEventListener implements GoogleMap.OnMarkerClickListener {
    public final NearbyWifiDialog owner;

    public MapEventListener(NearbyWifiDialog owner) {
        this.owner = owner;
    }

    /**
     * A tap on a network marker shows that network as a tap on its row in the list does. Any other
     * marker (the own location) keeps the default: its info window opens.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        int index = wifiIndex(owner, marker);
        if (index < 0) {
            return false;
        }
        owner.wifiListView.performItemClick(null, index, index);
        return true;
    }

    /** The index in owner.wifiList of a network marker (its snippet), or -1 for any other marker. */
    public static int wifiIndex(NearbyWifiDialog owner, Marker marker) {
        try {
            int index = Integer.parseInt(marker.snippet);
            return owner.wifiList != null && index >= 0 && index < owner.wifiList.size() ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
