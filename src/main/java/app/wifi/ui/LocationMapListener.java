package app.wifi.ui;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import app.actionsheet.ActionSheet;

/**
 * Holds the dialog so that ShareLocationListener and ShareMapLinkListener can read owner.owner.
 */
public class LocationMapListener implements GoogleMap.OnInfoWindowClickListener {
    public final NearbyWifiDialog owner;

    public LocationMapListener(NearbyWifiDialog owner) {
        this.owner = owner;
    }

    /**
     * A tap on the own-location marker's info window offers two rows: the address and coordinates
     * (ShareLocationListener) and sharing a map link (ShareMapLinkListener). A network marker's
     * info window leads nowhere; a tap on the marker itself shows the network.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
        if (MapEventListener.wifiIndex(owner, marker) < 0) {
            ActionSheet actionSheet = new ActionSheet(owner.activity);
            actionSheet.addTitle(marker.snippet);
            actionSheet.addButton(owner.getString(R.string.myLocation), new ShareLocationListener(this), true);
            actionSheet.addButton(owner.getString(R.string.share), new ShareMapLinkListener(this), true);
            actionSheet.show();
        }
    }
}
