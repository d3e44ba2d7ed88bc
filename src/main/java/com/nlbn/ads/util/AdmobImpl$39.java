package com.nlbn.ads.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvovia.liveshort.ixdatra.goodreels.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.handlers.TaggedCallback;

/**
 * Native ad loader that inflates R.layout.native_admob_ad, fills it and replaces whatever the
 * container already held.
 */
class AdmobImpl$39 implements NativeAd.OnNativeAdLoadedListener {

    public final String adUnitId;
    public final AdmobImpl admobImpl;
    public final ShimmerFrameLayout shimmerFrameLayout;
    public final FrameLayout adContainer;
    public final Activity activity;

    public AdmobImpl$39(AdmobImpl admobImpl, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adContainer, Activity activity, String adUnitId) {
        this.admobImpl = admobImpl;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.adContainer = adContainer;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public final void onNativeAdLoaded(NativeAd nativeAd) {
        ShimmerFrameLayout shimmerFrame = this.shimmerFrameLayout;
        shimmerFrame.stopShimmer();
        shimmerFrame.setVisibility(View.GONE);
        FrameLayout frameLayout = adContainer;
        frameLayout.setVisibility(View.VISIBLE);
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        // Inflated with a null parent, so layout params from the XML root are dropped and the
        // container's defaults apply.
        NativeAdView adView = (NativeAdView) layoutInflater.inflate(R.layout.native_admob_ad, null);
        admobImpl.pushAdsToViewCustom(nativeAd, adView);
        // removeAllViews comes first so a repeated load leaves exactly one ad view in the
        // container.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
        Activity activity = this.activity;
        String adUnitId = this.adUnitId;
        
        TaggedCallback paidEventListener = new TaggedCallback(4, activity, adUnitId);
        nativeAd.setOnPaidEventListener(paidEventListener);
    }
}
