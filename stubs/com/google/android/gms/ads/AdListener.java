/* Stand-in for the Google Mobile Ads SDK (not served here): plain, only the members the app calls; every load answers "no fill". */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
}
