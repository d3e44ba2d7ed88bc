package com.nlbn.ads.util;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import futures.AdLoadFuture;

/**
 * Bridges the load callback to a future; only the first result is kept and later ones are ignored.
 */
class AdmobImpl$9 extends InterstitialAdLoadCallback {
    public final AdLoadFuture loadFuture;

    public AdmobImpl$9(AdLoadFuture adLoadFuture) {
        this.loadFuture = adLoadFuture;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (!this.loadFuture.isDone()) {
            // The error text is wrapped because LoadAdError is not a Throwable.
            this.loadFuture.setException(new Exception(loadAdError.toString()));
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        if (!this.loadFuture.isDone()) {
            this.loadFuture.set(interstitialAd);
        }
    }
}
