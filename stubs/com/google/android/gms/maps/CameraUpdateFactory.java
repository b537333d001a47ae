// Stand-in for Google Maps' CameraUpdateFactory (Google Maps SDK, not served here): holds the
// factory that makes camera updates. With no map host to wait for, it is ready from the start.
package com.google.android.gms.maps;

import android.os.RemoteException;

import com.google.android.gms.maps.internal.CameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

public final class CameraUpdateFactory {
    public static final CameraUpdateFactoryDelegate factory = new CameraUpdateFactoryDelegate();

    /** Centres the camera on latLng and keeps the zoom. */
    public static CameraUpdate newLatLng(LatLng latLng) {
        try {
            return new CameraUpdate(factory.newLatLngZoom(latLng, Float.NaN));
        } catch (RemoteException e) {
            throw new RuntimeRemoteException(e);
        }
    }
}
