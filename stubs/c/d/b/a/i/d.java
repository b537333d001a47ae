// Stand-in for Google Maps' map-ready callback (Google Maps SDK, not served here), under the name
// the app calls it.
package c.d.b.a.i;

import com.google.android.gms.maps.GoogleMap;

public interface d {
    void a(GoogleMap map);
}
