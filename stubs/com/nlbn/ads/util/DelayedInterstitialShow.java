/* Stand-in for a missing piece of the private ad wrapper com.nlbn.ads (not served), written from its callers. */
package com.nlbn.ads.util;

import android.app.Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

/** Shows the interstitial loaded by $14 once its delay is over, with $14$1 as its full-screen callback. */
class DelayedInterstitialShow implements Runnable {
    final AdmobImpl$14 outer;
    final InterstitialAd ad;
    final LoadingAdsDialog dialog;
    final AdCallback callback;
    final Activity activity;

    DelayedInterstitialShow(AdmobImpl$14 outer, InterstitialAd ad, LoadingAdsDialog dialog, AdCallback callback, Activity activity, int kind) {
        this.outer = outer;
        this.ad = ad;
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void run() {
        ad.setFullScreenContentCallback(new AdmobImpl$14$1(outer, dialog, callback, activity, ad));
        ad.show(activity);
    }
}
