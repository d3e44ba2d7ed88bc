/* Stand-in for the Google Mobile Ads SDK (not served here): plain, only the members the app calls; every load answers "no fill". */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
