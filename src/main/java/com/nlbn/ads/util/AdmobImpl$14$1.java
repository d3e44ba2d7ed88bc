package com.nlbn.ads.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

/**
 * Full-screen callback for the interstitial loaded by AdmobImpl$14; it dismisses the loading
 * dialog and restores app resume.
 */
class AdmobImpl$14$1 extends FullScreenContentCallback {
    public final Activity activity;
    public final AdCallback callback;
    public final LoadingAdsDialog dialog;
    public final AdmobImpl$14 outer;

    public AdmobImpl$14$1(AdmobImpl$14 adMobImpl$14, LoadingAdsDialog loadingAdsDialog, AdCallback adCallback, Activity activity) {
        this.outer = adMobImpl$14;
        this.dialog = loadingAdsDialog;
        this.callback = adCallback;
        this.activity = activity;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdmobImpl$14 adMobImpl$14 = this.outer;
        if (adMobImpl$14.impl.resumeOnClickDisabled) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        AdmobImpl admobImpl = adMobImpl$14.impl;
        // Reads the ad unit from splashInterstitialAd, so that field must be non-null when a click
        // arrives.
        FirebaseUtil.logClickAdsEvent(admobImpl.context, admobImpl.splashInterstitialAd.getAdUnitId());
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.dialog.dismiss();
        AdCallback adCallback = this.callback;
        adCallback.onAdClosed();
        adCallback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
            // skipResume is cleared only on dismissal, not on a show failure.
            AppOpenManagerImpl.getInstance().skipResume = false;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        this.dialog.dismiss();
        AdCallback adCallback = this.callback;
        adCallback.onAdClosed();
        // Show failure is reported to the caller as a close, followed by onNextAction.
        adCallback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
