package com.nlbn.ads.util;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner listener that swaps the shimmer placeholder for the ad or hides both on failure.
 */
class AdmobImpl$30 extends AdListener {
    public final AdView adView;
    public final FrameLayout container;
    public final AdmobImpl impl;
    public final ShimmerFrameLayout shimmerLayout;
    public final String adUnitId;

    public AdmobImpl$30(AdmobImpl adMobImpl, ShimmerFrameLayout shimmerFrameLayout, FrameLayout frameLayout, AdView adView, String str) {
        this.impl = adMobImpl;
        this.shimmerLayout = shimmerFrameLayout;
        this.container = frameLayout;
        this.adView = adView;
        this.adUnitId = str;
    }

    @Override
    public final void onAdClicked() {
        super.onAdClicked();
        AdmobImpl adMobImpl = this.impl;
        if (adMobImpl.resumeOnClickDisabled) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        // Clicks are logged with the banner's own ad unit id.
        FirebaseUtil.logClickAdsEvent(adMobImpl.context, this.adUnitId);
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
        shimmerFrameLayout.stopShimmer();
        // On failure the container and shimmer are both hidden, so the slot takes no space.
        this.container.setVisibility(View.GONE);
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    @Override 
    public final void onAdLoaded() {
        AdView adView = this.adView;
        // getResponseInfo() is assumed non-null after a successful load.
        Log.d("Admob", "Banner adapter class name: " + adView.getResponseInfo().getMediationAdapterClassName());
        ShimmerFrameLayout shimmerFrameLayout = this.shimmerLayout;
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        this.container.setVisibility(View.VISIBLE);
        // Paid events are tracked under tag 2 for this banner view.
        adView.setOnPaidEventListener(new AdmobPaidEventTracker(2, this, adView));
    }
}
