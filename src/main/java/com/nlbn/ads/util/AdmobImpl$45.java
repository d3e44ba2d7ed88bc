package com.nlbn.ads.util;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import futures.AdLoadFuture;

/**
 * Turns an interstitial load into a one-shot future result; the isDone checks let a timeout or an
 * earlier callback win without completing twice.
 */
class AdmobImpl$45 extends InterstitialAdLoadCallback {
    
    public final AdLoadFuture adLoadFuture;

    public AdmobImpl$45(AdLoadFuture adLoadFuture) {
        this.adLoadFuture = adLoadFuture;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLoadFuture future = this.adLoadFuture;
        if (!future.isDone()) {
            future.complete(AdResult.failure());
        }
    }

    public final void onAdLoaded(InterstitialAd ad) {
        AdLoadFuture future = this.adLoadFuture;
        if (!future.isDone()) {
            future.complete(AdResult.success(ad));
        }
    }
}
