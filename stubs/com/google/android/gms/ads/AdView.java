// Stand-in for Google Mobile Ads' banner view (an ad service, not served here): a plain view that
// takes load requests and a listener, and never loads an ad, so the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** The last load request; no ad service answers it. */
    public c.d.b.a.a.e request;
    public c.d.b.a.a.c_2 adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads an ad: only the request is kept, as none ever arrives. */
    public void a(c.d.b.a.a.e request) {
        this.request = request;
    }

    public void setAdListener(c.d.b.a.a.c_2 adListener) {
        this.adListener = adListener;
    }
}
