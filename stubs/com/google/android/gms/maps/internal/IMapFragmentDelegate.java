// Stand-in for the type of Google Maps' map-fragment delegate (Google Maps SDK, not served here);
// SupportMapFragment.MapFragmentDelegate is the one kind there is.
package com.google.android.gms.maps.internal;

public interface IMapFragmentDelegate {
}
