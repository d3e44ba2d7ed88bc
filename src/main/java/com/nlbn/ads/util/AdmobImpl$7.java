package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;

/**
 * Deferred interstitial load that can be posted to a handler; the result goes to AdmobImpl$7$1,
 * which holds this runnable.
 */
class AdmobImpl$7 implements Runnable {
    public final AdmobImpl admobImpl;
    public final Context context;

    public final String adUnitId;
    public final AdCallback callback;

    public AdmobImpl$7(AdmobImpl admobImpl, Context context, String adUnitId, AdCallback adCallback) {
        this.admobImpl = admobImpl;
        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = adCallback;
    }

    @Override
    public final void run() {
        // A fresh request is built on every run.
        AdRequest adRequest = AdmobImpl.getAdRequest();
        AdmobImpl$7$1 admobImpl$7$1 = new AdmobImpl$7$1(this);
        InterstitialAd.load(this.context, this.adUnitId, adRequest, admobImpl$7$1);
    }
}
