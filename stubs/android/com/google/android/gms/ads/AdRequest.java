// Stand-in for Google Mobile Ads (not served to this build): an ad request carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
