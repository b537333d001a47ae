// Stand-in for Google Maps' CameraUpdate (Google Maps SDK, not served here): a camera move.
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    public final CameraPosition position;

    public CameraUpdate(IObjectWrapper wrapper) {
        this.position = ObjectWrapper.unwrap(wrapper);
    }
}
