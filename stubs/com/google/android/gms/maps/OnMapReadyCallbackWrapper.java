// Stand-in for Google Maps' wrapper of a map-ready callback, as the map's delegate takes it (Google Maps
// SDK, not served here).
package com.google.android.gms.maps;

public final class OnMapReadyCallbackWrapper {
    public final OnMapReadyCallback callback;

    public OnMapReadyCallbackWrapper(OnMapReadyCallback callback) {
        this.callback = callback;
    }
}
