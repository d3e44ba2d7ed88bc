package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;

import app.handlers.InterstitialPaidEventTracker;

import java.util.Calendar;

/**
 * Load callback for the splash interstitial; once the time limit has passed, both the success and
 * the failure result are dropped.
 */
class AdmobImpl$5 extends AdCallback {
    public final AdmobImpl admobImpl;
    public final Context context;
    public final AdCallback callback;

    public AdmobImpl$5(Context context, AdCallback adCallback, AdmobImpl admobImpl) {
        this.admobImpl = admobImpl;
        this.context = context;
        this.callback = adCallback;
    }

    @Override
    public final void onAdClicked() {
        // Checked before the super call so resume handling is turned off before any other click
        // handling runs.
        if (this.admobImpl.resumeOnClickDisabled) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        super.onAdClicked();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        Log.e("Admob", "loadSplashInterstitalAds  end time loading error:" + Calendar.getInstance().getTimeInMillis() + "     time limit:" + this.admobImpl.isTimeLimited);
        // Results arriving after the time limit are ignored.
        if (this.admobImpl.isTimeLimited) {
            return;
        }
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            // Cancels the pending timeout so it cannot fire a second onNextAction after this
            // failure has already advanced the flow.
            if (admobImpl.timeoutHandler != null) {
                Runnable runnable = admobImpl.timeoutRunnable;
                if (runnable != null) {
                    admobImpl.timeoutHandler.removeCallbacks(runnable);
                }
            }
            if (loadAdError != null) {
                Log.e("Admob", "loadSplashInterstitalAds: load fail " + loadAdError.getMessage());
            }
            // Failure is reported first, then onNextAction, so the caller sees the error before
            // moving on.
            adCallback.onAdFailedToLoad(loadAdError);
            adCallback.onNextAction();
        }
    }

    @Override
    public final void onInterstitialLoad(InterstitialAd interstitialAd) {
        super.onInterstitialLoad(interstitialAd);
        Log.e("Admob", "loadSplashInterstitalAds  end time loading success:" + Calendar.getInstance().getTimeInMillis() + "     time limit:" + this.admobImpl.isTimeLimited);
        if (this.admobImpl.isTimeLimited) {
            return;
        }
        // The cast below assumes this Context is an Activity whenever showAdWhenLoaded is set.
        Context context = this.context;
        if (interstitialAd != null) {
            // Stored even when not shown right away, so a later show call can use it.
            this.admobImpl.splashInterstitialAd = interstitialAd;
            if (this.admobImpl.showAdWhenLoaded) {
                this.admobImpl.showSplash((Activity) context, callback);
                Log.i("Admob", "loadSplashInterstitalAds:show ad on loaded ");
            }
        }
        if (interstitialAd != null) {
            // The paid-event tracker is attached after any immediate show.
            interstitialAd.setOnPaidEventListener(new InterstitialPaidEventTracker(context, interstitialAd, 1));
        }
    }
}
