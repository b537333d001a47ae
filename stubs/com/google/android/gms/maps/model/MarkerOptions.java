// Stand-in for Google Maps' MarkerOptions (Google Maps SDK, not served here): the fields of a
// marker to add.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
}
