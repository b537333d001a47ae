// Stand-in for Google Maps' camera-update factory delegate (Google Maps SDK, not served here).
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactoryDelegate {
    /** Centres the camera on target at the zoom level; a NaN zoom keeps the map's zoom. */
    public IObjectWrapper newLatLngZoom(LatLng target, float zoom) throws RemoteException {
        return ObjectWrapper.wrap(new CameraPosition(target, zoom));
    }
}
