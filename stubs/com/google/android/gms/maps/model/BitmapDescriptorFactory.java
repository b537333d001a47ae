// Stand-in for Google Maps' BitmapDescriptorFactory (Google Maps SDK, not served here): holds the
// factory that makes marker images. With no map host to wait for, it is ready from the start.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static final c.d.b.a.g.f.d factory = new c.d.b.a.g.f.d();
}
