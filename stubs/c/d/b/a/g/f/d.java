// Stand-in for Google Maps' marker-image factory (Google Maps SDK, not served here), under the
// name the app calls it.
package c.d.b.a.g.f;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class d {
    /** A marker image from a drawable resource. */
    public IObjectWrapper j(int resourceId) throws RemoteException {
        return ObjectWrapper.wrap(resourceId);
    }

    /** The default marker, tinted with the hue (0 to 360; 0 is red). */
    public IObjectWrapper a(float hue) throws RemoteException {
        return ObjectWrapper.wrap(hue);
    }
}
