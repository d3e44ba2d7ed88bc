package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.nlbn.ads.callback.AdCallback;

/**
 * Full-screen callback for the splash interstitial; it clears currentAd on dismiss and on show
 * failure.
 */
class AdmobImpl$32 extends FullScreenContentCallback {

    public final AdCallback adCallback;
    public final AdmobImpl admobImpl;
    public final Activity activity;

    public AdmobImpl$32(Activity activity, AdCallback adCallback, AdmobImpl admobImpl) {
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
        // The click is logged with the ad unit of the splash interstitial this callback is set on.
        FirebaseUtil.logClickAdsEvent(admobImpl.context, admobImpl.splashInterstitialAd.getAdUnitId());
    }

    public final void onAdDismissedFullScreenContent() {
        Log.e("Admob", "DismissedFullScreenContent Splash");
        // App-open resume is enabled again only once the manager is initialized, which avoids
        // touching an unset instance.
        if (AppOpenManager.getInstance().isInitialized()) AppOpenManager.getInstance().enableAppResume();

        AdmobImpl admobImpl = this.admobImpl;
        admobImpl.interstitialShowing = false;
        Dialog dialog = admobImpl.loadingDialog;
        if (dialog != null && dialog.isShowing()) admobImpl.loadingDialog.dismiss();

        AdCallback adCallback = this.adCallback;
        if (adCallback != null) {
            // closedByUser picks which callback runs: a normal close continues the flow with
            // onNextAction, a user close gets only onAdClosedByUser.
            if (!admobImpl.closedByUser) {
                adCallback.onAdClosed();
                adCallback.onNextAction();
            } else {
                adCallback.onAdClosedByUser();
            }
        }
        admobImpl.currentAd = null;
        // adAvailable becomes true on dismiss but false on a show failure.
        admobImpl.adAvailable = true;
    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdmobImpl admobImpl = this.admobImpl;
        admobImpl.currentAd = null;
        admobImpl.adAvailable = false;
        Log.e("Admob", "onAdFailedToShowFullScreenContent Splash");

        Dialog dialog = admobImpl.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            admobImpl.loadingDialog.dismiss();
        }

        final AdCallback adCallback = this.adCallback;
        if (adCallback != null && !admobImpl.closedByUser) {
            adCallback.onAdFailedToShow(adError);
            adCallback.onNextAction();
        }
    }

    public final void onAdShowedFullScreenContent() {
        AdmobImpl admobImpl = this.admobImpl;
        admobImpl.adAvailable = true;
        Log.e("Admob", "onAdShowedFullScreenContent ");

        if (admobImpl.trackShowTime) {
            long now = System.currentTimeMillis();
            long startTime = admobImpl.showStartTime;
            long elapsed = now - startTime;
            Log.e("Admob", "load ads time :" + elapsed);

            // Rounded to the nearest second, so 2999 ms logs 3.
            float seconds = elapsed / 1000f;
            String roundedSeconds = String.valueOf(Math.round((float) seconds));
            FirebaseUtil.logTimeLoadAds(this.activity, Integer.parseInt(roundedSeconds));
        }
    }
}
