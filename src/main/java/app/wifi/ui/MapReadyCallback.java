/*
 * Finishes setting up the nearby-network map once the Google Maps instance is available. It stores
 * the map on the owner and applies the saved map type. It then either passes the most accurate
 * last known fix to the owner or asks every enabled provider for updates, with the owner as
 * listener. Finally it wires the owner's buttons, the list and the marker and info-window
 * listeners, and registers the owner's connectivity receiver.
 */
package app.wifi.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.RemoteException;

import com.bellatia.wifipasswordrecovery.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnInfoWindowClickListenerWrapper;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.OnMarkerClickListenerWrapper;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.List;

import map.ui.MapUtils;

public class MapReadyCallback implements OnMapReadyCallback {
    public final NearbyWifiDialog owner;

    /**
     * Sets up the map once it is ready: map style, last known location,
     * click listeners and the connectivity receiver.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first, because the marker and info-window listeners wired below read owner.map.
        owner.map = googleMap;
        // The RemoteException is rethrown as RuntimeRemoteException and then caught by the outer
        // block, so a failure here is only logged and setup continues.
        try {
            try {
                googleMap.delegate.setMyLocationEnabled(false);
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //style
        owner.map.setMapType(MapUtils.getMapStyle(owner.activity));

        Location location = null;
        LocationManager locationManager = (LocationManager) owner.activity.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are listed (argument true); with none enabled, no location is
        // found and no updates are requested.
        List<String> providers = locationManager.getProviders(true);
        // keep the most accurate last known location of all enabled providers
        for (String provider : providers) {
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown == null) {
                continue;
            }
            // A smaller getAccuracy value means a tighter radius, so for example a 12 m fix
            // replaces a 40 m one.
            if (location == null || lastKnown.getAccuracy() < location.getAccuracy()) {
                location = lastKnown;
            }
        }

        // With no fix from any provider the placeholder text is set and the dialog asks the enabled
        // providers for updates; the click listeners below are still attached.
        if (location != null) {
            // The owner handles the fix exactly as it would a later update delivered by a
            // provider.
            owner.onLocationChanged(location);

        } else {
            String text = owner.getString(R.string.myLocationNull);
            owner.myLocationText.setText(text);
            for (String provider : providers) {
                // A minimum time of 0 ms and a minimum distance of 0 m ask for every update each
                // provider can deliver.
                locationManager.requestLocationUpdates(provider, 0L, 0f, owner);
            }
        }
        // The owner is the single click listener for the location text, the close button and the
        // three toolbar views.
        owner.myLocationText.setOnClickListener(owner);
        owner.closeButton.setOnClickListener(owner);
        owner.dialog.findViewById(R.id.ivMyLocation).setOnClickListener(owner);
        owner.dialog.findViewById(R.id.ivMapSettings).setOnClickListener(owner);
        owner.dialog.findViewById(R.id.btReload).setOnClickListener(owner);
        // Rows are handled by LocationItemClickListener, which MapEventListener also triggers for
        // network markers.
        owner.wifiListView.setOnItemClickListener(new LocationItemClickListener(owner));

        // Unlike the first call, this RemoteException is not caught here; it propagates out of
        // onMapReady and skips the remaining setup, including the receiver registration.
        try {
            owner.map.delegate.setOnInfoWindowClickListener(new OnInfoWindowClickListenerWrapper(new LocationMapListener(owner)));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
        try {
            owner.map.delegate.setOnMarkerClickListener(new OnMarkerClickListenerWrapper(new MapEventListener(owner)));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }

        //network status
        owner.activity.registerReceiver(owner.wifiReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public MapReadyCallback(NearbyWifiDialog owner) {
        this.owner = owner;
    }
}
