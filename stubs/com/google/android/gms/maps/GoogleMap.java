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
    public final Delegate a = new Delegate();

    public final List<Marker> markers = new ArrayList<>();
    /** Null until the camera is first moved. */
    public LatLng cameraTarget;
    public float zoom;
    public int mapType = MAP_TYPE_NORMAL;
    public boolean myLocationEnabled;
    public OnInfoWindowClickListener onInfoWindowClickListener;
    public OnMarkerClickListener onMarkerClickListener;

    /** Sets the map type (MAP_TYPE_*). */
    public void a(int mapType) {
        this.mapType = mapType;
    }

    /** Moves the camera. */
    public void a(CameraUpdate update) {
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
        public void f(boolean enabled) throws RemoteException {
            myLocationEnabled = enabled;
        }

        public void a(c.d.b.a.i.j listener) throws RemoteException {
            onInfoWindowClickListener = listener.a;
        }

        public void a(c.d.b.a.i.k listener) throws RemoteException {
            onMarkerClickListener = listener.a;
        }

        /** Hands the map to a callback waiting for it; with nothing to load, at once. */
        public void a(c.d.b.a.i.i callback) throws RemoteException {
            callback.a.a(GoogleMap.this);
        }
    }
}
