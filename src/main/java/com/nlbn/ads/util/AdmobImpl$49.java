package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import futures.AdLoadFuture;
import app.handlers.TaggedCallback;

/**
 * App-open loader; failure completes with null instead of AdResult, so consumers must check for
 * null.
 */
class AdmobImpl$49 extends AppOpenAd.AppOpenAdLoadCallback {

    public final AdLoadFuture adLoadFuture;
    public final Context context;

    public AdmobImpl$49(Context context, AdLoadFuture adLoadFuture) {
        this.adLoadFuture = adLoadFuture;
        this.context = context;
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLoadFuture loadHandler = this.adLoadFuture;
        if (!loadHandler.isDone()) {
            loadHandler.complete(null);
        }
    }

    public final void onAdLoaded(AppOpenAd ad) {
        AdLoadFuture loadHandler = this.adLoadFuture;
        if (!loadHandler.isDone()) {
            loadHandler.complete(ad);
        }
        // The paid-event listener is attached even when the future was already done, so a late ad
        // still has revenue tracking.
        TaggedCallback paidEventListener = new TaggedCallback(5, this.context, ad);
        ad.setOnPaidEventListener(paidEventListener);
    }
}
