// Stand-in for Google Mobile Ads' interstitial ad manager (an ad service, not served here), under
// the name the app calls it. No ad ever loads, so e stays null.
package c.d.b.a.g.a;

import android.os.RemoteException;

public class un2 {
    public String adUnitId;
    /** The last load request; no ad service answers it. */
    public c.d.b.a.a.e request;
    /** The loaded ad, null while there is none. */
    public a_2 e;

    public interface a_2 {
        /** True when the ad is ready to show. */
        boolean K() throws RemoteException;
    }
}
