/* Stand-in for a missing piece of the private ad wrapper com.nlbn.ads (not served), written from its callers. */
package com.nlbn.ads.util;

import android.app.Activity;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.callback.NativeCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

/** The full-screen native's result decides how the interstitial loads: with it ($16$1) or without it ($16$2). */
class AdmobImpl$16 extends NativeCallback {
    public final AdmobImpl impl;
    public final LoadingAdsDialog dialog;
    public final AdCallback callback;
    public final Activity activity;
    public final String interId;

    AdmobImpl$16(AdmobImpl impl, LoadingAdsDialog dialog, AdCallback callback, Activity activity, String interId) {
        this.impl = impl;
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
        this.interId = interId;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        InterstitialAd.load(activity, interId, AdmobImpl.getAdRequest(), new AdmobImpl$16$1(this, nativeAd));
    }

    @Override
    public void onAdFailedToLoad() {
        InterstitialAd.load(activity, interId, AdmobImpl.getAdRequest(), new AdmobImpl$16$2(this));
    }
}
