// Stand-in for Google Maps' wrapper of a map-ready callback (Google Maps SDK, not served here),
// under the name the app calls it.
package c.d.b.a.i;

public final class i {
    public final d a;

    public i(d a) {
        this.a = a;
    }
}
