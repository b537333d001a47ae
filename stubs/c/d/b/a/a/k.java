// Stand-in for Google Mobile Ads' interstitial ad (an ad service, not served here), under the name
// the app calls it. It never loads an ad, so there is never one to show.
package c.d.b.a.a;

import android.content.Context;
import android.util.Log;

import c.d.b.a.g.a.un2;

public class k {
    public final Context context;
    /** Its ad manager. */
    public final un2 a = new un2();

    public k(Context context) {
        this.context = context;
    }

    /** Sets the ad unit id. */
    public void a(String adUnitId) {
        a.adUnitId = adUnitId;
    }

    /** Loads an ad: only the request is kept, as none ever arrives. */
    public void a(e request) {
        a.request = request;
    }

    /** Shows the loaded ad; none ever loads. */
    public void a() {
        Log.w("Ads", "The interstitial has not loaded, so nothing is shown.");
    }
}
