// Stand-in for Google Mobile Ads' SDK entry point (an ad service, not served here), under the name
// the app calls it. Initialising keeps the context; there is no ad service to reach.
package c.d.b.a.g.a;

import android.content.Context;

public class xn2 {
    private static final xn2 instance = new xn2();

    public Context context;
    public String appId;

    public static xn2 c() {
        return instance;
    }

    /** Initialises the SDK; settings is unused, as there is no service to configure. */
    public void a(Context context, String appId, Object settings) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }
}
