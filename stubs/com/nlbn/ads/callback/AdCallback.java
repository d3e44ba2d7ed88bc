/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.callback;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/** What a full-screen ad reports; onNextAction is where the caller's flow goes on. */
public class AdCallback {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdClosedByUser() {}
    public void onAdFailedToLoad(LoadAdError error) {}
    public void onAdFailedToShow(AdError error) {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
    public void onEarnRevenue(Double micros) {}
    public void onInterstitialLoad(InterstitialAd ad) {}
    public void onInterstitialLoadFaild() {}
    public void onNextAction() {}
}
