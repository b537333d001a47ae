// Stand-in for the type of Google Maps' map-fragment delegate (Google Maps SDK, not served here),
// under the name the app calls it; SupportMapFragment.a_2 is the one kind there is.
package c.d.b.a.i.f;

public interface d {
}
