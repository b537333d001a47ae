// Stand-in for Google Maps' wrapper of a marker click listener (Google Maps SDK, not served here),
// under the name the app calls it.
package c.d.b.a.i;

import com.google.android.gms.maps.GoogleMap;

public final class k {
    public final GoogleMap.OnMarkerClickListener a;

    public k(GoogleMap.OnMarkerClickListener a) {
        this.a = a;
    }
}
