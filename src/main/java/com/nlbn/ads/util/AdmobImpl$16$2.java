package com.nlbn.ads.util;

import app.handlers.InterstitialRevenueTracker;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Like AdmobImpl$16$1, but a load failure also triggers onNextAction, after the failure, as in $13.
 */
class AdmobImpl$16$2 extends InterstitialAdLoadCallback {
    public final AdmobImpl$16 outer;

    public AdmobImpl$16$2(AdmobImpl$16 adMobImpl$16) {
        this.outer = adMobImpl$16;
    }

    @Override 
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdmobImpl$16 adMobImpl$16 = this.outer;
        adMobImpl$16.dialog.dismiss();
        adMobImpl$16.callback.onAdFailedToLoad(loadAdError);
        adMobImpl$16.callback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(adMobImpl$16.activity.getClass());
        }
    }

    @Override 
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AdmobImpl$16 adMobImpl$16 = this.outer;
        interstitialAd.setOnPaidEventListener(new InterstitialRevenueTracker(adMobImpl$16.activity, interstitialAd, adMobImpl$16.callback, 4));
        interstitialAd.setFullScreenContentCallback(new AdmobImpl$16$2$1(this));
        interstitialAd.setImmersiveMode(true);
        interstitialAd.show(adMobImpl$16.activity);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManagerImpl.getInstance().skipResume = true;
        }
    }
}
