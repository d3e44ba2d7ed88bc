package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import futures.AdLoadFuture;
import app.collection.DialogListener;

/**
 * Banner listener that completes the future only on failure; the success result must come from
 * elsewhere or the future waits for timeout.
 */
class AdmobImpl$47 extends AdListener {
    public final AdLoadFuture adLoadFuture;
    public final Context context;
    public final String adUnitId;
    public final DialogListener impressionCallback;

    public AdmobImpl$47(AdLoadFuture adLoadFuture, Context context, String adUnitId, DialogListener impressionCallback) {
        this.adLoadFuture = adLoadFuture;
        this.context = context;
        this.adUnitId = adUnitId;
        this.impressionCallback = impressionCallback;
    }

    public final void onAdClicked() {
        super.onAdClicked();
        FirebaseUtil.logClickAdsEvent(this.context, this.adUnitId);
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLoadFuture future = this.adLoadFuture;
        if (!future.isDone()) {
            future.complete(AdResult.failure());
        }

    }

    public final void onAdImpression() {
        super.onAdImpression();
        // The impression callback is optional, and null means no action on impression.
        if (this.impressionCallback != null) {
            this.impressionCallback.run();
        }

    }
}
