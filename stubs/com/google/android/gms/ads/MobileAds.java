// Stand-in for Google Mobile Ads' MobileAds (an ad service, not served here). Initialising keeps
// the context; there is no ad service to reach.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static Context context;

    public static void initialize(Context context) {
        MobileAds.context = context.getApplicationContext();
    }
}
