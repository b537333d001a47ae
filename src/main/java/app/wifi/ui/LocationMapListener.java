package app.wifi.ui;

/**
 * Holds the dialog so that ShareLocationListener and ShareMapLinkListener can read owner.owner.
 */
public class LocationMapListener implements c.d.b.a.i.b_2.b_3 {
    public final NearbyWifiDialog owner;

    public LocationMapListener(NearbyWifiDialog owner) {
        this.owner = owner;
    }
}
