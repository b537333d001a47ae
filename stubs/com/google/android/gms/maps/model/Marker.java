// Stand-in for Google Maps' Marker (Google Maps SDK, not served here): a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker {
    public final LatLng position;
    public final String title;
    public final String snippet;
    public final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        this.position = options.a;
        this.title = options.b_4;
        this.snippet = options.c_4;
        this.icon = options.d;
    }
}
