// Stand-in for Google Maps' camera-update factory (Google Maps SDK, not served here), under the
// name the app calls it.
package c.d.b.a.i.f;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class a_2 {
    /** Centres the camera on target at the zoom level; a NaN zoom keeps the map's zoom. */
    public IObjectWrapper a(LatLng target, float zoom) throws RemoteException {
        return ObjectWrapper.wrap(new CameraPosition(target, zoom));
    }
}
