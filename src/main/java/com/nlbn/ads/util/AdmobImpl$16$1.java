package com.nlbn.ads.util;

import app.handlers.InterstitialRevenueTracker;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Interstitial load callback that holds a native ad alongside the outer request's dialog and
 * callback.
 */
class AdmobImpl$16$1 extends InterstitialAdLoadCallback {
    public final AdmobImpl$16 outer;
    public final NativeAd val$nativeAd;

    public AdmobImpl$16$1(AdmobImpl$16 adMobImpl$16, NativeAd nativeAd) {
        this.outer = adMobImpl$16;
        this.val$nativeAd = nativeAd;
    }
    
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdmobImpl$16 adMobImpl$16 = this.outer;
        adMobImpl$16.dialog.dismiss();
        adMobImpl$16.callback.onAdFailedToLoad(loadAdError);
        if (AppOpenManager.getInstance().isInitialized()) {
            // Resume is re-enabled for the requesting activity's class after a failed load.
            AppOpenManager.getInstance().enableAppResumeWithActivity(adMobImpl$16.activity.getClass());
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AdmobImpl$16 adMobImpl$16 = this.outer;
        interstitialAd.setOnPaidEventListener(new InterstitialRevenueTracker(adMobImpl$16.activity, interstitialAd, adMobImpl$16.callback, 3));
        // The content callback is installed before show() so dismissal handling is in place.
        interstitialAd.setFullScreenContentCallback(new AdmobImpl$16$1$1(this));

        interstitialAd.setImmersiveMode(true);
        interstitialAd.show(adMobImpl$16.activity);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManagerImpl.getInstance().skipResume = true;
        }
    }
}
