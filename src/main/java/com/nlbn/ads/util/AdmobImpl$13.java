package com.nlbn.ads.util;

import android.content.Context;
import android.util.Log;

import app.handlers.InterstitialRevenueTracker;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nlbn.ads.callback.AdCallback;

/**
 * Load callback for a plain interstitial; the AdCallback may be null and is checked before each
 * use.
 */
class AdmobImpl$13 extends InterstitialAdLoadCallback {
    public final AdCallback callback;
    public final Context context;

    public AdmobImpl$13(Context context, AdCallback adCallback) {
        this.callback = adCallback;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        Log.i("Admob", loadAdError.getMessage());
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdFailedToLoad(loadAdError);
            // onNextAction follows the failure report so the caller can continue without an ad.
            adCallback.onNextAction();
        }
    }

    @Override
    public final void onAdLoaded(final InterstitialAd interstitialAd) {
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onInterstitialLoad(interstitialAd);
        }
        // The paid-event listener is attached even when callback is null; it receives the null
        // callback.
        interstitialAd.setOnPaidEventListener(new InterstitialRevenueTracker(context, interstitialAd, adCallback, 1));
    }
}
