package com.nlbn.ads.util;

import app.handlers.InterstitialRevenueTracker;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

/**
 * Interstitial load callback that shows the ad immediately once it is loaded.
 */
class AdmobImpl$15 extends InterstitialAdLoadCallback {
    public final Activity activity;
    public final AdCallback callback;
    public final LoadingAdsDialog dialog;
    public final AdmobImpl impl;
    
    public AdmobImpl$15(AdmobImpl adMobImpl, LoadingAdsDialog loadingAdsDialog, AdCallback adCallback, Activity activity) {
        this.impl = adMobImpl;
        this.dialog = loadingAdsDialog;
        this.callback = adCallback;
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.dialog.dismiss();
        this.callback.onAdFailedToLoad(loadAdError);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        interstitialAd.setOnPaidEventListener(new InterstitialRevenueTracker(this.activity, interstitialAd, this.callback, 2));
        // The full-screen callback is set before show() so no show event is missed.
        interstitialAd.setFullScreenContentCallback(new AdmobImpl$15$1(this));
        interstitialAd.setImmersiveMode(true);
        interstitialAd.show(this.activity);
        if (AppOpenManager.getInstance().isInitialized()) {
            // skipResume is set only when AppOpenManager is initialized, matching the re-enable
            // checks.
            AppOpenManagerImpl.getInstance().skipResume = true;
        }
    }
}
