package com.nlbn.ads.util;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;

import java.util.List;

/**
 * Loads a splash interstitial for the first id in adUnitIds; the list must be non-empty or get(0)
 * throws.
 */
class AdmobImpl$12 implements Runnable {
    public final AdCallback callback;
    public final Context context;
    public final AdmobImpl impl;
    public final List adUnitIds;

    public AdmobImpl$12(AdmobImpl adMobImpl, Context context, List list, AdCallback adCallback) {
        this.impl = adMobImpl;
        this.context = context;
        this.adUnitIds = list;
        this.callback = adCallback;
    }

    @Override
    public final void run() {
        String str = (String) adUnitIds.get(0);
        this.impl.getClass();
        AdRequest request = AdmobImpl.getAdRequest();
        // The load callback removes this id on failure and retries with the rest.
        InterstitialAd.load(context, str, request, new AdmobImpl$12$1(this));
    }
}
