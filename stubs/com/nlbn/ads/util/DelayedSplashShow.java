/* Stand-in for a missing piece of the private ad wrapper com.nlbn.ads (not served), written from its callers. */
package com.nlbn.ads.util;

import android.app.Activity;
import com.nlbn.ads.callback.AdCallback;

/** Shows the splash interstitial that $29 prepared. */
class DelayedSplashShow implements Runnable {
    final AdmobImpl impl;
    final Activity activity;

    DelayedSplashShow(AdmobImpl impl, AdCallback callback, Activity activity, int kind) {
        this.impl = impl;
        this.activity = activity;
    }

    @Override
    public void run() {
        impl.splashInterstitialAd.show(activity);
    }
}
