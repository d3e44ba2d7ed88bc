package com.nlbn.ads.util;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.AdCallback;

/**
 * onAdClosed is never sent here; the caller only gets onNextAction, and onAdImpression when shown.
 */
class AdmobImpl$52 extends FullScreenContentCallback {
    public final AdCallback callback;
    public final NativeAd nativeAd;

    public final Activity activity;

    public AdmobImpl$52(Activity activity, NativeAd nativeAd, AdCallback callback) {
        this.callback = callback;
        this.nativeAd = nativeAd;
        this.activity = activity;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdCallback callback = this.callback;
        NativeAd nativeAd = this.nativeAd;
        // With no native ad the flow advances at once; otherwise it advances only after the native
        // dialog is dismissed.
        if (nativeAd == null) {
            callback.onNextAction();
            return;
        } else {
            new NativeFullscreenDialog(this.activity, nativeAd, new OnDismissListener() {
                @Override
                public final void onDismiss() {
                    callback.onNextAction();
                }
            }).show();
            return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.callback.onNextAction();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        this.callback.onAdImpression();
    }
}
