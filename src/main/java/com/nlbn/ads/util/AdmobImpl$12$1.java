package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;

import app.handlers.InterstitialRevenueTracker;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdmobImpl$12$1 extends InterstitialAdLoadCallback {
    public final AdmobImpl$12 outer;

    public AdmobImpl$12$1(AdmobImpl$12 adMobImpl$12) {
        this.outer = adMobImpl$12;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdmobImpl$12 adMobImpl$12 = this.outer;
        // Drops the ad unit id that just failed, so the list always starts with the next
        // candidate.
        adMobImpl$12.adUnitIds.remove(0);
        // An empty list means every id failed; the callback then gets both the failure and
        // onNextAction.
        if (adMobImpl$12.adUnitIds.size() == 0) {
            adMobImpl$12.impl.splashInterstitialAd = null;
            adMobImpl$12.callback.onAdFailedToLoad(loadAdError);
            adMobImpl$12.callback.onNextAction();
            return;
        }
        // Fall back to the next ad unit id in the list
        adMobImpl$12.impl.loadSplashInterAdsFloor(adMobImpl$12.context, adMobImpl$12.adUnitIds, 100L, adMobImpl$12.callback);
    }

    @Override
    public final void onAdLoaded(final InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AdmobImpl$12 adMobImpl$12 = this.outer;
        // The loaded ad is stored before showSplash so the show path can read it from impl.
        adMobImpl$12.impl.splashInterstitialAd = interstitialAd;
        // App resume is disabled first so an app-open ad cannot appear over the splash
        // interstitial.
        AppOpenManager.getInstance().disableAppResume();
        Context context = adMobImpl$12.context;
        adMobImpl$12.impl.showSplash((Activity) context, adMobImpl$12.callback);

        interstitialAd.setOnPaidEventListener(new InterstitialRevenueTracker(context, interstitialAd, adMobImpl$12.callback, 0));
    }
}
