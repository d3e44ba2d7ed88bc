package com.nlbn.ads.util;

import android.content.Context;

import androidx.transition.CallbackAdapter;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;

import java.util.List;

/**
 * Native callback that retries with the next ad unit id after each failure.
 */
class AdmobImpl$27 extends NativeCallback {
    public final NativeCallback callback;
    public final Context context;
    public final AdmobImpl impl;
    public final List adUnitIds;

    public AdmobImpl$27(AdmobImpl adMobImpl, NativeCallback nativeCallback, Context context, List list) {
        this.impl = adMobImpl;
        this.callback = nativeCallback;
        this.context = context;
        this.adUnitIds = list;
    }

    @Override
    public final void onAdFailedToLoad() {
        super.onAdFailedToLoad();
        List list = this.adUnitIds;
        // With an empty list nothing further is loaded and the outer callback hears no failure.
        if (list.size() > 0) {
            // The list is mutated in place; the caller's list shrinks too.
            list.remove(0);
            this.impl.loadNativeAdFloor(this.context, list, this.callback);
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeCallback nativeCallback = this.callback;
        nativeCallback.onNativeAdLoaded(nativeAd);
        nativeAd.setOnPaidEventListener(new CallbackAdapter(this.context, 3, this.adUnitIds, nativeCallback));
    }
}
