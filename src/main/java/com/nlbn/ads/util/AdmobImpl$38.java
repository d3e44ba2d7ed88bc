package com.nlbn.ads.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener that swaps the shimmer placeholder for the ad container once the banner loads, or
 * hides both when loading fails.
 */
class AdmobImpl$38 extends AdListener {

    public final FrameLayout adContainer;
    public final String adUnitId;
    public final ShimmerFrameLayout shimmerFrameLayout;
    public final AdmobImpl admobImpl;
    public final Activity activity;

    public AdmobImpl$38(AdmobImpl admobImpl, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adContainer, Activity activity, String adUnitId) {
        this.admobImpl = admobImpl;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.adContainer = adContainer;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public final void onAdClicked() {
        super.onAdClicked();

        AdmobImpl admobImpl = this.admobImpl;
        if (admobImpl.resumeOnClickDisabled) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }

        FirebaseUtil.logClickAdsEvent(this.activity, this.adUnitId);
    }

    /**
     * Unlike $31, this does not call super before hiding the views; stopping the shimmer first
     * halts its animation before it disappears.
     */
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        String s = "onAdFailedToLoad: " + loadAdError.getMessage();
        Log.e("Admob", s);
        ShimmerFrameLayout shimmerFrame = this.shimmerFrameLayout;
        shimmerFrame.stopShimmer();
        shimmerFrame.setVisibility(View.GONE);
        this.adContainer.setVisibility(View.GONE);
    }

    public final void onAdLoaded() {
        ShimmerFrameLayout shimmerFrame = this.shimmerFrameLayout;
        shimmerFrame.stopShimmer();
        shimmerFrame.setVisibility(View.GONE);
        this.adContainer.setVisibility(View.VISIBLE);
    }
}
