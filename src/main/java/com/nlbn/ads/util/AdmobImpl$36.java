package com.nlbn.ads.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nlbn.ads.callback.AdCallback;

/**
 * Callback for an interstitial ad; on both dismiss and show failure it moves the flow forward
 * unless the user closed it, then drops the loading dialog.
 */
class AdmobImpl$36 extends FullScreenContentCallback {

    public final Context context;
    public final AdmobImpl admobImpl;
    public final AdCallback adCallback;
    public final InterstitialAd interstitialAd;

    public AdmobImpl$36(AdmobImpl admobImpl, AdCallback adCallback, Context context, InterstitialAd interstitialAd) {
        this.admobImpl = admobImpl;
        this.adCallback = adCallback;
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    public final void onAdClicked() {
        super.onAdClicked();
        if(this.admobImpl.resumeOnClickDisabled) { AppOpenManager.getInstance().disableAdResumeByClickAction(); }
        String s = this.interstitialAd.getAdUnitId();
        FirebaseUtil.logClickAdsEvent(this.context, s);
    }

    public final void onAdDismissedFullScreenContent() {
        // Unlike the show-failure path, a dismiss also resets interstitialShowing and enables app
        // resume again.
        super.onAdDismissedFullScreenContent();
        AppOpenManager appOpenManager = AppOpenManager.getInstance();
        if(appOpenManager.isInitialized()) { AppOpenManager.getInstance().enableAppResume(); }
        AdmobImpl admobImpl = this.admobImpl;
        admobImpl.interstitialShowing = false;
        AdCallback adCallback = this.adCallback;
        if(adCallback != null) {
            if(!admobImpl.closedByUser) {
                adCallback.onAdClosed();
                adCallback.onNextAction();
            }
            else {
                adCallback.onAdClosedByUser();
            }

            Dialog dialog = admobImpl.loadingDialog;
            if(dialog != null) { dialog.dismiss(); }
        }

        Log.e("Admob", "onAdDismissedFullScreenContent");
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        Log.e("Admob", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        AdCallback adCallback = this.adCallback;
        if(adCallback != null) {
            AdmobImpl admobImpl = this.admobImpl;
            // A show failure is reported as a normal close, so callers continue via onNextAction
            // and never get an error callback.
            if(!admobImpl.closedByUser) {
                adCallback.onAdClosed();
                adCallback.onNextAction();
            }

            Dialog dialog = admobImpl.loadingDialog;
            if(dialog != null) { dialog.dismiss(); }
        }
    }

    public final void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdmobImpl admobImpl = this.admobImpl;
        if(admobImpl.trackShowTimeInterstitial) {
            long now = System.currentTimeMillis();
            long startTime = admobImpl.showStartTimeInterstitial;
            long elapsed = now - startTime;
            Log.e("Admob", "show ads time :" + elapsed);
            // Floating-point division keeps fractions, for example 1530 ms becomes "1.53" in the
            // time_show parameter.
            double seconds = (double)elapsed / 1000;
           Log.d("FirebaseAnalyticsUtil", "Time show ads  " + seconds);
            Bundle bundle = new Bundle();
            bundle.putString("time_show", String.valueOf(seconds));
            FirebaseAnalytics.getInstance(this.context).logEvent("event_time_show_ads_inter", bundle);

        }
    }
}
