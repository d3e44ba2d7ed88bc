package com.nlbn.ads.util;

import android.content.Context;

import app.handlers.PaidEventCallbackTracker;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;

/**
 * Native load listener that forwards the ad and tracks its paid events under tag 2.
 */
class AdmobImpl$21 implements NativeAd.OnNativeAdLoadedListener {
    public final String adUnitId;
    public final NativeCallback callback;
    public final Context context;

    public AdmobImpl$21(Context context, String str, NativeCallback nativeCallback) {
        this.callback = nativeCallback;
        this.context = context;
        this.adUnitId = str;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(final NativeAd nativeAd) {
        NativeCallback nativeCallback = this.callback;
        // The caller receives the ad before the paid-event listener is attached.
        nativeCallback.onNativeAdLoaded(nativeAd);
        nativeAd.setOnPaidEventListener(new PaidEventCallbackTracker(this.context, this.adUnitId, 2, nativeCallback));
    }
}
