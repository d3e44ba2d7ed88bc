/* Stand-in for a missing piece of the private ad wrapper com.nlbn.ads (not served), written from its callers. */
package com.nlbn.ads.util;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdmobImpl$7$1 extends InterstitialAdLoadCallback {
    final AdmobImpl$7 outer;

    AdmobImpl$7$1(AdmobImpl$7 outer) {
        this.outer = outer;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        outer.callback.onInterstitialLoad(ad);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        outer.callback.onAdFailedToLoad(error);
        outer.callback.onNextAction();
    }
}
