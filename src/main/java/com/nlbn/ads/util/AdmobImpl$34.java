package com.nlbn.ads.util;

import android.app.Dialog;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.nlbn.ads.callback.AdCallback;

/**
 * Like $32, but this variant also disables app resume while the ad shows and dismisses the dialog
 * only when a callback exists.
 */
class AdmobImpl$34 extends FullScreenContentCallback {

    public final AdCallback adCallback;
    public final AdmobImpl admobImpl;
    public final AppCompatActivity activity;

    public AdmobImpl$34(AppCompatActivity activity, AdCallback adCallback, AdmobImpl admobImpl) {
        this.admobImpl = admobImpl;
        this.activity = activity;
        this.adCallback = adCallback;
    }

    public final void onAdClicked() {
        super.onAdClicked();
        AdmobImpl admobImpl = this.admobImpl;
        if (admobImpl.resumeOnClickDisabled) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        FirebaseUtil.logClickAdsEvent(admobImpl.context, admobImpl.splashInterstitialAd.getAdUnitId());
    }

    public final void onAdDismissedFullScreenContent() {
        Log.e("Admob", "DismissedFullScreenContent Splash");
        if (AppOpenManager.getInstance().isInitialized()) AppOpenManager.getInstance().enableAppResume();

        AdCallback adCallback = this.adCallback;
        AdmobImpl admobImpl = this.admobImpl;
        if (adCallback != null) {
            if (!admobImpl.closedByUser) {
                adCallback.onAdClosed();
                adCallback.onNextAction();
            } else {
                adCallback.onAdClosedByUser();
            }
            Dialog dialog = admobImpl.loadingDialog;
            if (dialog != null) dialog.dismiss();
        }
        admobImpl.currentAd = null;
        admobImpl.adAvailable = true;
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("Admob", "onAdFailedToShowFullScreenContent : " + adError);
        AdCallback adCallback = this.adCallback;
        AdmobImpl admobImpl = this.admobImpl;
        // Error code 1 clears currentAd and, when a callback exists, calls onAdClosed.
        if (adError.getCode() == 1) {
            admobImpl.currentAd = null;
            if (adCallback != null) adCallback.onAdClosed();
        }
        admobImpl.adAvailable = false;
        if (adCallback != null) {
            adCallback.onAdFailedToShow(adError);
            Dialog dialog = admobImpl.loadingDialog;
            if (dialog != null) dialog.dismiss();
        }
    }

    public final void onAdShowedFullScreenContent() {
        // Resume is turned off while the ad is on screen so an app-open ad cannot stack on top of
        // it; dismissal turns it back on.
        if (AppOpenManager.getInstance().isInitialized()) AppOpenManager.getInstance().disableAppResume();
        AdmobImpl admobImpl = this.admobImpl;
        admobImpl.adAvailable = true;
        if (admobImpl.trackShowTime) {
            long now = System.currentTimeMillis();
            long startTime = admobImpl.showStartTime;
            long elapsed = now - startTime;
            Log.e("Admob", "load ads time :" + elapsed);
            float seconds = elapsed / 1000f;
            String roundedSeconds = String.valueOf(Math.round((float) seconds));
            FirebaseUtil.logTimeLoadAds(this.activity, Integer.parseInt(roundedSeconds));
        }
    }
}
