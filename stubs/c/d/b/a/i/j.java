// Stand-in for Google Maps' wrapper of an info-window click listener (Google Maps SDK, not served
// here), under the name the app calls it.
package c.d.b.a.i;

import com.google.android.gms.maps.GoogleMap;

public final class j {
    public final GoogleMap.OnInfoWindowClickListener a;

    public j(GoogleMap.OnInfoWindowClickListener a) {
        this.a = a;
    }
}
