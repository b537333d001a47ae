// Stand-in for Google Maps' GoogleMap (Google Maps SDK and its Play-services renderer, not served
// here): nothing is drawn; the map keeps its markers, camera, map type and listeners in plain
// fields, so a test can read them and fire the listeners.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /** The map's side in the Play-services host; here it sets this map's fields. */
    public final Delegate delegate = new Delegate();

    public final List<Marker> markers = new ArrayList<>();
    /** Null until the camera is first moved. */
    public LatLng cameraTarget;
    public float zoom;
    public int mapType = MAP_TYPE_NORMAL;
    public boolean myLocationEnabled;
    public OnInfoWindowClickListener onInfoWindowClickListener;
    public OnMarkerClickListener onMarkerClickListener;

    /** mapType is one of MAP_TYPE_*. */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.position.target;
        if (!Float.isNaN(update.position.zoom)) {
            zoom = update.position.zoom;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    public interface OnMarkerClickListener {
        /** True when the tap is handled, so the default (show the info window) is skipped. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public class Delegate {
        /** Turns the built-in my-location layer on or off. */
        public void setMyLocationEnabled(boolean enabled) throws RemoteException {
            myLocationEnabled = enabled;
        }

        public void setOnInfoWindowClickListener(OnInfoWindowClickListenerWrapper wrapper) throws RemoteException {
            onInfoWindowClickListener = wrapper.listener;
        }

        public void setOnMarkerClickListener(OnMarkerClickListenerWrapper wrapper) throws RemoteException {
            onMarkerClickListener = wrapper.listener;
        }

        /** Hands the map to a callback waiting for it; with nothing to load, at once. */
        public void getMapAsync(OnMapReadyCallbackWrapper wrapper) throws RemoteException {
            wrapper.callback.onMapReady(GoogleMap.this);
        }
    }
}
