package com.nlbn.ads.util;

import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

/**
 * Delayed retry that shows a splash interstitial once the app is back in the foreground.
 */
class AdmobImpl$29 implements Runnable {
    public final AdCallback callback;
    public final AppCompatActivity activity;
    public final AdmobImpl impl;
    public final InterstitialAd interstitialAd;

    public AdmobImpl$29(AdmobImpl adMobImpl, AppCompatActivity activity, InterstitialAd interstitialAd, AdCallback adCallback) {
        this.impl = adMobImpl;
        this.activity = activity;
        this.interstitialAd = interstitialAd;
        this.callback = adCallback;
    }

    @Override
    public final void run() {
        AdmobImpl adMobImpl = this.impl;
        if (adMobImpl.interstitialSplashLoaded() && !adMobImpl.splashShown) {
            Log.i("Admob", "show ad splash when show fail in background");
            AppOpenManager.getInstance().disableAppResume();
            // splashShown is claimed before any checks and reset to false if the app is still in
            // the background.
            adMobImpl.splashShown = true;
            adMobImpl.splashInterstitialAd = this.interstitialAd;
            AdCallback adCallback = this.callback;
            // When the splash is not ready, the flow ends as a closed ad and goes on.
            if (!adMobImpl.isSplashReady()) {
                adCallback.onAdClosed();
                adCallback.onNextAction();
                return;
            }
            InterstitialAd interstitialAd = adMobImpl.splashInterstitialAd;
            if (interstitialAd == null) {
                adCallback.onAdClosed();
                adCallback.onNextAction();
                return;
            }
            interstitialAd.setOnPaidEventListener(new SplashPaidEventListener(adMobImpl, adCallback, 0));
            Handler handler = adMobImpl.timeoutHandler;
            if (handler != null) {
                Runnable runnable = adMobImpl.timeoutRunnable;
                if (runnable != null) {
                    // Cancels the pending splash timeout so it cannot fire while the ad is
                    // showing.
                    handler.removeCallbacks(runnable);
                }
            }
            if (adCallback != null) {
                adCallback.onAdLoaded();
            }
            AppCompatActivity activity = this.activity;
            adMobImpl.splashInterstitialAd.setFullScreenContentCallback(new AdmobImpl$34(activity, adCallback, adMobImpl));
            // Show only while the app process is in the foreground
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                try {
                    // Any dialog already showing is dismissed before a new one replaces it.
                    if (!(adMobImpl.loadingDialog == null || !adMobImpl.loadingDialog.isShowing() || adMobImpl.loadingDialog == null)) {
                        adMobImpl.loadingDialog.dismiss();
                    }
                    adMobImpl.loadingDialog = new LoadingAdsDialog(activity);
                    try {
                        adMobImpl.loadingDialog.show();
                    } catch (Exception e) {
                        // If the dialog cannot be shown, the flow ends as a closed ad and the
                        // interstitial is not shown.
                        adCallback.onAdClosed();
                        adCallback.onNextAction();
                        return;
                    }
                } catch (Exception e2) {
                    // A failure while replacing the dialog leaves loadingDialog null but still
                    // continues to show the ad.
                    adMobImpl.loadingDialog = null;
                    e2.printStackTrace();
                }
                // The ad is shown 300 ms later, giving the loading dialog time to appear first.
                new Handler().postDelayed(new DelayedSplashShow(adMobImpl, adCallback, activity, 1), 300);
                return;
            }
            adMobImpl.splashShown = false;
            Log.e("Admob", "onShowSplash: fail on background");
        }
    }
}
