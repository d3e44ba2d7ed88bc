package com.nlbn.ads.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The ad wrapper's full-screen and banner pieces, handed an ad that has loaded. */
@RunWith(RobolectricTestRunner.class)
public class AdmobImplTest {
    private AppCompatActivity activity;
    private final AdmobImpl impl = new AdmobImpl();
    private int nextActions;
    private final AdCallback callback = new AdCallback() {
        @Override
        public void onNextAction() {
            nextActions++;
        }
    };

    /** A loaded interstitial that keeps the full-screen callback it is given. */
    private static class LoadedAd extends InterstitialAd {
        final String adUnitId;
        FullScreenContentCallback callback;

        LoadedAd(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        @Override public String getAdUnitId() { return adUnitId; }
        /**
         * Keeping the callback lets the test fire onAdClicked as the SDK would.
         */
        @Override public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
        @Override public void setImmersiveMode(boolean immersive) {}
        @Override public void setOnPaidEventListener(OnPaidEventListener listener) {}
        /**
         * show does nothing, so no ad UI is drawn.
         */
        @Override public void show(Activity activity) {}
    }

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompat views need an AppCompat theme to
        // inflate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        activity = controller.setup().get();
    }

    /**
     * The most recent click event under the analytics tag, or null if none was logged.
     */
    private String lastClickLog() {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            if (item.msg.startsWith("event_user_click_ads")) last = item.msg;
        }
        return last;
    }

    @Test
    public void clicksAreLoggedWithTheShownAdsUnit() {
        LoadedAd inter = new LoadedAd("inter");
        // Each show path must log clicks with the unit of the ad it is showing.
        new AdmobImpl$14(impl, new LoadingAdsDialog(activity), callback, activity, 0).onAdLoaded(inter);
        // Idling runs anything posted to the main looper before the click is fired.
        ShadowLooper.idleMainLooper();
        inter.callback.onAdClicked();
        assertTrue(lastClickLog(), lastClickLog().contains("ad_unit_id=inter"));

        LoadedAd splash = new LoadedAd("splash");
        impl.splashInterstitialAd = splash;
        impl.showSplash(activity, callback);
        splash.callback.onAdClicked();
        assertTrue(lastClickLog(), lastClickLog().contains("ad_unit_id=splash"));

        // The retry path runs with the splash marked as not shown.
        impl.splashShown = false;
        LoadedAd retried = new LoadedAd("retried");
        new AdmobImpl$29(impl, activity, retried, callback).run();
        retried.callback.onAdClicked();
        assertTrue(lastClickLog(), lastClickLog().contains("ad_unit_id=retried"));
    }

    @Test
    public void splashRetryWithNoReadyAdGoesOn() {
        impl.splashInterstitialAd = new LoadedAd("splash");
        // With no ad passed in, the retry still calls onNextAction exactly once.
        new AdmobImpl$29(impl, activity, null, callback).run();
        assertEquals(1, nextActions);
    }

    @Test
    public void splashShowFailureWithoutCallback() {
        impl.adAvailable = true;
        // A null callback must not throw, and the ad is marked unavailable anyway.
        new AdmobImpl$34(activity, null, impl).onAdFailedToShowFullScreenContent(new AdError(1, "internal"));
        assertFalse(impl.adAvailable);
    }

    @Test
    public void loadedBannerReplacesTheShimmer() {
        ShimmerFrameLayout shimmer = new ShimmerFrameLayout(activity);
        shimmer.startShimmer();
        FrameLayout container = new FrameLayout(activity);
        container.setVisibility(View.GONE);
        // On load the container becomes visible and the shimmer is stopped and hidden.
        new AdmobImpl$38(impl, shimmer, container, activity, "banner").onAdLoaded();
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, shimmer.getVisibility());
        assertFalse(shimmer.isShimmerStarted());
    }
}
