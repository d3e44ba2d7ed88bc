package com.nlbn.ads.util;

import android.content.Context;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nlbn.ads.callback.NativeCallback;
import app.handlers.PaidEventCallbackTracker;

/**
 * Native loader that reports the ad to the caller first, then shows it in either the full or the
 * default prebuilt view.
 */
class AdmobImpl$43 implements NativeAd.OnNativeAdLoadedListener {

    public final NativeAdView fullAdView;
    public final NativeAdView defaultAdView;
    public final ViewGroup adContainer;
    public final AdmobImpl admobImpl;
    public final NativeCallback nativeCallback;
    public final Context context;
    public final String adUnitId;

    public AdmobImpl$43(AdmobImpl admobImpl, NativeCallback nativeCallback, ViewGroup adContainer, NativeAdView fullAdView, NativeAdView defaultAdView, Context context, String adUnitId) {
        this.admobImpl = admobImpl;
        this.nativeCallback = nativeCallback;
        this.adContainer = adContainer;
        this.fullAdView = fullAdView;
        this.defaultAdView = defaultAdView;
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public final void onNativeAdLoaded(NativeAd nativeAd) {
        NativeCallback callback = this.nativeCallback;
        callback.onNativeAdLoaded(nativeAd);

        this.adContainer.removeAllViews();
        // isLoadFullAds is checked on every load, so two loads can end up in different layouts.
        NativeAdView adView = this.admobImpl.isLoadFullAds() ? this.fullAdView : this.defaultAdView;
        this.adContainer.addView(adView);
        // The view is attached before being filled; either order works as long as the ad is bound
        // before the first draw.
        this.admobImpl.pushAdsToViewCustom(nativeAd, adView);
        PaidEventCallbackTracker paidEventListener = new PaidEventCallbackTracker(this.context, this.adUnitId, 5, this.nativeCallback);
        nativeAd.setOnPaidEventListener(paidEventListener);
    }
}
