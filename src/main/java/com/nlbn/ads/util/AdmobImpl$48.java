package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import futures.AdLoadFuture;
import app.handlers.InterstitialPaidEventTracker;

/**
 * Interstitial loader that attaches revenue tracking before completing the future, so a consumer
 * gets an ad that is already tracked.
 */
class AdmobImpl$48 extends InterstitialAdLoadCallback {

    public final Context context;
    public final AdLoadFuture adLoadFuture;

    public AdmobImpl$48(Context context, AdLoadFuture adLoadFuture) {
        this.context = context;
        this.adLoadFuture = adLoadFuture;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLoadFuture loadHandler = this.adLoadFuture;
        if (!loadHandler.isDone()) {
            loadHandler.complete(AdResult.failure());
        }
    }

    public final void onAdLoaded(InterstitialAd ad) {
        // The listener is set before completing, so paid events fire even if the future had
        // already timed out.
        InterstitialPaidEventTracker interstitialPaidEventTracker = new InterstitialPaidEventTracker(this.context, ad, 0);
        ad.setOnPaidEventListener(interstitialPaidEventTracker);
        AdLoadFuture loadHandler = this.adLoadFuture;
        if (!loadHandler.isDone()) {
            loadHandler.complete(AdResult.success(ad));
        }
    }
}
