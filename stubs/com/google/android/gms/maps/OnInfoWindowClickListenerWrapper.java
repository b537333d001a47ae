// Stand-in for Google Maps' wrapper of an info-window click listener, as the map's delegate takes it (Google Maps
// SDK, not served here).
package com.google.android.gms.maps;

public final class OnInfoWindowClickListenerWrapper {
    public final GoogleMap.OnInfoWindowClickListener listener;

    public OnInfoWindowClickListenerWrapper(GoogleMap.OnInfoWindowClickListener listener) {
        this.listener = listener;
    }
}
