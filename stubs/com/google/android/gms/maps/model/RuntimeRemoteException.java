// Stand-in for Google Maps' RuntimeRemoteException (Google Maps SDK, not served here): a failed
// call into the map host, rethrown unchecked.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

public class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException cause) {
        super(cause);
    }
}
