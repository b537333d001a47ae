/*
 * Responds to a tap on a row of the nearby-network list. It closes the drawer, centres the map on
 * that network's stored coordinates and fills the info panel through bindWifiInfo. If the panel
 * was hidden, it reveals it with a fade. MapEventListener reuses this path by simulating a row
 * click for a network marker.
 */
package app.wifi.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

import wifi.model.WifiDetails;

public class LocationItemClickListener implements AdapterView.OnItemClickListener {
    public final NearbyWifiDialog owner;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.drawerLayout.closeDrawers();
        WifiDetails item = owner.wifiList.get(position);
        // Latitude and longitude are stored as strings; a value that does not parse throws
        // NumberFormatException, and the tap ends before the camera moves.
        CameraUpdate center = CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude)));
        owner.map.moveCamera(center);
        NearbyWifiDialog.bindWifiInfo(owner, item);
        // The fade runs only when the panel was hidden; later taps just refresh the panel that is
        // already visible.
        if (owner.locationLayout.getVisibility() == View.GONE) {
            owner.locationLayout.setVisibility(View.VISIBLE);
            owner.locationLayout.startAnimation(AnimationUtils.loadAnimation(owner.activity, android.R.anim.fade_in));
        }
    }

    public LocationItemClickListener(NearbyWifiDialog owner) {
        this.owner = owner;
    }
}
