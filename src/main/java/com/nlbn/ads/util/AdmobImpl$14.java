package com.nlbn.ads.util;

import app.handlers.InterstitialRevenueTracker;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

/**
 * Interstitial load callback that waits delayMillis after loading before showing the ad.
 */
class AdmobImpl$14 extends InterstitialAdLoadCallback {
    public final AdCallback callback;
    public final int delayMillis;
    public final Activity activity;
    public final LoadingAdsDialog dialog;
    public final AdmobImpl impl;
    
    public AdmobImpl$14(AdmobImpl adMobImpl, LoadingAdsDialog loadingAdsDialog, AdCallback adCallback, Activity activity, int i) {
        this.impl = adMobImpl;
        this.dialog = loadingAdsDialog;
        this.callback = adCallback;
        this.activity = activity;
        this.delayMillis = i;
    }
    
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        // On failure the dialog is dismissed and resume re-enabled, but onNextAction is not called
        // here.
        this.dialog.dismiss();
        this.callback.onAdFailedToLoad(loadAdError);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
        }
    }
    
    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        interstitialAd.setOnPaidEventListener(new InterstitialRevenueTracker(this.activity, interstitialAd, this.callback, 1));
        // Showing is posted to the main looper, so it runs on the UI thread regardless of the load
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(new DelayedInterstitialShow(this, interstitialAd, this.dialog, this.callback, this.activity, 1), this.delayMillis);
    }
}
