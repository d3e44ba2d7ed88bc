package com.nlbn.ads.util;

import android.content.Context;
import android.util.Log;

import app.handlers.TaggedCallback;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Caches a loaded rewarded ad on impl; a failure is only logged and leaves impl.rewardedAd
 * unchanged.
 */
class AdmobImpl$17 extends RewardedAdLoadCallback {
    public final Context context;
    public final AdmobImpl impl;

    public AdmobImpl$17(AdmobImpl adMobImpl, Context context) {
        this.impl = adMobImpl;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("Admob", "RewardedAd onAdFailedToLoad: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        this.impl.rewardedAd = rewardedAd;
        // Paid events are tracked with tag 3 and this context.
        rewardedAd.setOnPaidEventListener(new TaggedCallback(3, this.context, rewardedAd));
    }
}
