// Stand-in for Google Mobile Ads' banner view (an ad service, not served here): a plain view that
// takes load requests and a listener, and never loads an ad, so the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** The last load request; no ad service answers it. */
    public AdRequest request;
    public AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only the request is kept, as no ad ever arrives. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
