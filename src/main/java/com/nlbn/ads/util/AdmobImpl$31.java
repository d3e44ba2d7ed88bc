package com.nlbn.ads.util;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Banner ad listener: swaps the shimmer placeholder for the ad container once the banner loads, or
 * hides both when loading fails.
 */
class AdmobImpl$31 extends AdListener {
    
    public final AdView adView;
    public final ShimmerFrameLayout shimmerFrameLayout;
    public final FrameLayout adContainer;
    public final AdmobImpl admobImpl;
    public final String adUnitId;

    public AdmobImpl$31(AdmobImpl admobImpl, ShimmerFrameLayout shimmerFrameLayout, FrameLayout adContainer, AdView adView, String adUnitId) {
        this.admobImpl = admobImpl;
        this.shimmerFrameLayout = shimmerFrameLayout;
        this.adContainer = adContainer;
        this.adView = adView;
        this.adUnitId = adUnitId;
    }

    public final void onAdClicked() {
        super.onAdClicked();
        AdmobImpl admobImpl = this.admobImpl;
        // When the flag is set, a click on the banner keeps the app-open ad from showing when the
        // user returns from the click destination.
        if (admobImpl.resumeOnClickDisabled) {
            AppOpenManager.getInstance().disableAdResumeByClickAction();
        }
        FirebaseUtil.logClickAdsEvent(admobImpl.context, this.adUnitId);
    }

    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        ShimmerFrameLayout shimmerFrame = shimmerFrameLayout;
        shimmerFrame.stopShimmer();

        FrameLayout frameLayout = adContainer;
        frameLayout.setVisibility(View.GONE);

        shimmerFrame.setVisibility(View.GONE);
    }

    public final void onAdLoaded() {
        AdView adView = this.adView;

        // getResponseInfo() is read without a null check, so this assumes the SDK has attached
        // response info by the time onAdLoaded runs.
        String mediationClass = adView.getResponseInfo().getMediationAdapterClassName();
        Log.d("Admob", "Banner adapter class name: " + mediationClass);

        ShimmerFrameLayout shimmerFrame = shimmerFrameLayout;
        shimmerFrame.stopShimmer();
        shimmerFrame.setVisibility(View.GONE);

        FrameLayout frameLayout = adContainer;
        frameLayout.setVisibility(View.VISIBLE);

        // The paid-event listener is registered only after a successful load, so revenue is
        // tracked only for banners that were actually shown.
        adView.setOnPaidEventListener(new AdmobPaidEventTracker(3, this, adView));
    }
}
