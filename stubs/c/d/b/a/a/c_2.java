// Stand-in for Google Mobile Ads' ad listener (an ad service, not served here), under the name the
// app calls it. No ad ever loads, so u() (an ad has loaded) is never called.
package c.d.b.a.a;

public abstract class c_2 {
    public abstract void u();
}
