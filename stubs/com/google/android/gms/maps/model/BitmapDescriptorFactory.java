// Stand-in for Google Maps' BitmapDescriptorFactory (Google Maps SDK, not served here): holds the
// factory that makes marker images. With no map host to wait for, it is ready from the start.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.maps.BitmapDescriptorFactoryDelegate;

public final class BitmapDescriptorFactory {
    public static final BitmapDescriptorFactoryDelegate factory = new BitmapDescriptorFactoryDelegate();
}
