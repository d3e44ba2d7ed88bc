/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.callback;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeCallback {
    public void onAdFailedToLoad() {}
    public void onAdImpression() {}
    public void onEarnRevenue(Double micros) {}
    public void onNativeAdLoaded(NativeAd ad) {}
}
