// Stand-in for the ads library's ad request and its builder. It carries nothing: the AdView
// stand-in loads no ads.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
