// Stand-in for Google Mobile Ads' AdRequest and its builder (an ad service, not served here).
package com.google.android.gms.ads;

public class AdRequest {
    public final Builder builder;

    private AdRequest(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
