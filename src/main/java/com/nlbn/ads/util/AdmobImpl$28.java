package com.nlbn.ads.util;

import android.app.Activity;
import android.util.Log;

import com.nlbn.ads.callback.AdCallback;

/**
 * Delayed retry that shows the splash if it loaded while the app was backgrounded.
 */
class AdmobImpl$28 implements Runnable {
    public final AdCallback callback;
    public final Activity activity;
    public final AdmobImpl impl;

    public AdmobImpl$28(Activity activity, AdCallback adCallback, AdmobImpl adMobImpl) {
        this.impl = adMobImpl;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override
    public final void run() {
        AdmobImpl adMobImpl = this.impl;
        // splashShown prevents the splash from being shown twice.
        if (adMobImpl.interstitialSplashLoaded() && !adMobImpl.splashShown) {
            Log.i("Admob", "show ad splash when show fail in background");
            adMobImpl.showSplash(this.activity, this.callback);
        }
    }
}
