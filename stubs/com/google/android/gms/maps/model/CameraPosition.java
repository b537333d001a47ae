// Stand-in for Google Maps' CameraPosition (Google Maps SDK, not served here): where a camera
// update points the camera.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    /** NaN keeps the map's current zoom. */
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
