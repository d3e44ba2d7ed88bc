package com.nlbn.ads.util;

import android.content.Context;

import app.handlers.PaidEventCallbackTracker;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;

/**
 * Native load listener that forwards the ad and tracks its paid events under tag 3.
 */
class AdmobImpl$23 implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnitId;
    public final NativeCallback callback;
    public final Context context;

    public AdmobImpl$23(Context context, String str, NativeCallback nativeCallback) {
        this.callback = nativeCallback;
        this.context = context;
        this.adUnitId = str;
    }

    @Override 
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        NativeCallback nativeCallback = this.callback;
        // The ad is handed on first; paid tracking is attached afterwards.
        nativeCallback.onNativeAdLoaded(nativeAd);
        nativeAd.setOnPaidEventListener(new PaidEventCallbackTracker(this.context, this.adUnitId, 3, nativeCallback));
    }
}
