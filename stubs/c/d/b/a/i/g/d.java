// Stand-in for Google Maps' unchecked remote-call failure (Google Maps SDK, not served here),
// under the name the app calls it.
package c.d.b.a.i.g;

import android.os.RemoteException;

import com.google.android.gms.maps.model.RuntimeRemoteException;

public class d extends RuntimeRemoteException {
    public d(RemoteException cause) {
        super(cause);
    }
}
