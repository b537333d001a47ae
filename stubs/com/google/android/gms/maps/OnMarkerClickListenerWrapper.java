// Stand-in for Google Maps' wrapper of a marker click listener, as the map's delegate takes it (Google Maps
// SDK, not served here).
package com.google.android.gms.maps;

public final class OnMarkerClickListenerWrapper {
    public final GoogleMap.OnMarkerClickListener listener;

    public OnMarkerClickListenerWrapper(GoogleMap.OnMarkerClickListener listener) {
        this.listener = listener;
    }
}
