// Stand-in for Google Maps' BitmapDescriptor (Google Maps SDK, not served here): a marker's image.
package com.google.android.gms.maps.model;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptor {
    /** A drawable resource id (Integer), or the hue (Float) of the default marker. */
    public final Object image;

    public BitmapDescriptor(IObjectWrapper wrapper) {
        this.image = ObjectWrapper.unwrap(wrapper);
    }
}
