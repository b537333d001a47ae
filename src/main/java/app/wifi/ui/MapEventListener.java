package app.wifi.ui;

/**
 * Wrapped and registered on the map in MapReadyCallback; keeps a reference to the dialog.
 */
public class MapEventListener implements c.d.b.a.i.b_2.a_2 {
    public final NearbyWifiDialog owner;

    public MapEventListener(NearbyWifiDialog owner) {
        this.owner = owner;
    }
}
