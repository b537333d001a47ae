// Stand-in for Google Maps' marker-image factory delegate (Google Maps SDK, not served here).
package com.google.android.gms.internal.maps;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class BitmapDescriptorFactoryDelegate {
    /** A marker image from a drawable resource. */
    public IObjectWrapper fromResource(int resourceId) throws RemoteException {
        return ObjectWrapper.wrap(resourceId);
    }

    /** The default marker, tinted with the hue (0 to 360; 0 is red). */
    public IObjectWrapper defaultMarkerWithHue(float hue) throws RemoteException {
        return ObjectWrapper.wrap(hue);
    }
}
