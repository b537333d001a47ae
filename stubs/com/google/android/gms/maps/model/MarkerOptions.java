// Stand-in for Google Maps' MarkerOptions (Google Maps SDK, not served here): the fields of a
// marker to add, under the names the app sets them.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    /** Position. */
    public LatLng a;
    /** Title. */
    public String b_4;
    /** Snippet. */
    public String c_4;
    /** Icon. */
    public BitmapDescriptor d;
}
