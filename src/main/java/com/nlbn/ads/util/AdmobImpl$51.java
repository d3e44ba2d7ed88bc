package com.nlbn.ads.util;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.nlbn.ads.callback.AdCallback;

/**
 * Dismissal and failure both close, advance the flow and clear the interstitial-showing flag, so
 * they stay in step.
 */
class AdmobImpl$51 extends FullScreenContentCallback {
    public final AdCallback callback;
    public final Activity activity;

    public AdmobImpl$51(Activity activity, AdCallback adCallback) {
        this.callback = adCallback;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdCallback callback = this.callback;
        callback.onAdClosed();
        callback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            // Skipped when AppOpenManager is not initialized; the showing flag is then left
            // untouched.
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
            AppOpenManager.getInstance().setInterstitialShowing(false);
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdCallback callback = this.callback;
        callback.onAdClosed();
        callback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
            AppOpenManager.getInstance().setInterstitialShowing(false);
        }
    }
}
