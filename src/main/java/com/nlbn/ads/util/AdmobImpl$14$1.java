package com.nlbn.ads.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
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
    public final InterstitialAd interstitialAd;

    public AdmobImpl$14$1(AdmobImpl$14 adMobImpl$14, LoadingAdsDialog loadingAdsDialog, AdCallback adCallback, Activity activity, InterstitialAd interstitialAd) {
        this.outer = adMobImpl$14;
        this.dialog = loadingAdsDialog;
        this.callback = adCallback;
        this.activity = activity;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdmobImpl$14 adMobImpl$14 = this.outer;
        if (adMobImpl$14.impl.resumeOnClickDisabled) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        AdmobImpl admobImpl = adMobImpl$14.impl;
        // The click is logged with the ad unit of the interstitial this callback was set on.
        FirebaseUtil.logClickAdsEvent(admobImpl.context, this.interstitialAd.getAdUnitId());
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
