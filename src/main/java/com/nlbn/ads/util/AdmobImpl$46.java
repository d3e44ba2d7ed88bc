package com.nlbn.ads.util;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

import java.util.Calendar;

/**
 * Interstitial show callback; it records the dismiss time in lastInterstitialTime for spacing and
 * always moves the flow forward.
 */
class AdmobImpl$46 extends FullScreenContentCallback {
    public final Activity activity;
    public final AdCallback adCallback;
    public final InterstitialAd interstitialAd;
    public final LoadingAdsDialog loadingDialog;
    public final AdmobImpl admobImpl;

    public AdmobImpl$46(AdmobImpl admobImpl, LoadingAdsDialog loadingDialog, Activity activity, AdCallback adCallback, InterstitialAd interstitialAd) {
        this.admobImpl = admobImpl;
        this.loadingDialog = loadingDialog;
        this.activity = activity;
        this.adCallback = adCallback;
        this.interstitialAd = interstitialAd;
    }

    public final void onAdClicked() {
        super.onAdClicked();
        if (this.admobImpl.resumeOnClickDisabled) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }

        String adUnitId = this.interstitialAd.getAdUnitId();
        FirebaseUtil.logClickAdsEvent(this.activity, adUnitId);
    }

    public final void onAdDismissedFullScreenContent() {
        // The timestamp is set only on dismiss, not on a show failure, so a failed show does not
        // start the interval between interstitials.
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        this.admobImpl.lastInterstitialTime = timeInMillis;
        this.loadingDialog.dismiss();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().setInterstitialShowing(false);
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
        }
        this.adCallback.onAdClosed();
        this.adCallback.onNextAction();
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.loadingDialog.dismiss();
        this.adCallback.onAdClosed();
        this.adCallback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
        }
    }

    public final void onAdShowedFullScreenContent() {}

}
