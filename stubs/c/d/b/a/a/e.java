// Stand-in for Google Mobile Ads' ad request and its builder (an ad service, not served here),
// under the names the app calls them.
package c.d.b.a.a;

public class e {
    public final a_2 builder;

    public e(a_2 builder) {
        this.builder = builder;
    }

    public static class a_2 {
    }
}
