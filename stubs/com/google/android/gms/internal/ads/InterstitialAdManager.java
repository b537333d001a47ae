// Stand-in for Google Mobile Ads' interstitial ad manager (an ad service, not served here). No ad
// ever loads, so loadedAd stays null.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAdManager {
    public String adUnitId;
    /** The last load request; no ad service answers it. */
    public AdRequest request;
    /** The loaded ad, null while there is none. */
    public LoadedAd loadedAd;

    public interface LoadedAd {
        boolean isReady() throws RemoteException;
    }
}
