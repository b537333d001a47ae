// Stand-in for Google Mobile Ads' InterstitialAd (an ad service, not served here). It never loads
// an ad, so there is never one to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.internal.ads.InterstitialAdManager;

public class InterstitialAd {
    public final Context context;
    public final InterstitialAdManager adManager = new InterstitialAdManager();

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        adManager.adUnitId = adUnitId;
    }

    /** Only the request is kept, as no ad ever arrives. */
    public void loadAd(AdRequest request) {
        adManager.request = request;
    }

    /** Shows the loaded ad; none ever loads. */
    public void show() {
        Log.w("Ads", "The interstitial has not loaded, so nothing is shown.");
    }
}
