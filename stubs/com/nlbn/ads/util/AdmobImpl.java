/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls.
 * Each flow hands the first commit's AdmobImpl$N pieces to the (stand-in) Mobile Ads SDK, whose loads
 * answer "no fill", so the pieces' failure paths run and the caller's flow goes on. */
package com.nlbn.ads.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.callback.NativeCallback;
import com.nlbn.ads.callback.RewardCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdmobImpl {
    public Context context;
    public boolean loadFullAds = true;
    public boolean resumeOnClickDisabled = true;
    public boolean openActivityAfterShowInterAds;
    public int intervalShowInterstitial = 20;
    public long lastInterstitialTime;
    public boolean interstitialShowing;
    public boolean closedByUser;
    public boolean adAvailable;
    public boolean trackShowTime;
    public long showStartTime;
    public boolean trackShowTimeInterstitial;
    public long showStartTimeInterstitial;
    public Dialog loadingDialog;
    public InterstitialAd currentAd;
    public InterstitialAd splashInterstitialAd;
    public boolean showAdWhenLoaded = true;
    public boolean isTimeLimited;
    public boolean splashShown;
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;
    public NativeAd nativeAd;
    public RewardedAd rewardedAd;
    private final List<Class<?>> disableRecentNotificationActivityList = new ArrayList<>();

    public static AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    public void initAdmob(Context context, List<String> testDeviceIds) {
        this.context = context.getApplicationContext();
    }

    public boolean isLoadFullAds() {
        return loadFullAds;
    }

    public void setOpenActivityAfterShowInterAds(boolean open) {
        openActivityAfterShowInterAds = open;
    }

    public void setIntervalShowInterstitial(int seconds) {
        intervalShowInterstitial = seconds;
    }

    public List<Class<?>> getDisableRecentNotificationActivityList() {
        return disableRecentNotificationActivityList;
    }

    /** No request is ever left pending here. */
    public void clearCompositeDisposable() {}

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void loadInterAds(Context context, String adUnitId, AdCallback callback) {
        InterstitialAd.load(context, adUnitId, getAdRequest(), new AdmobImpl$13(context, callback));
    }

    public void loadAndShowInter(Activity activity, String adUnitId, boolean showLoading, AdCallback callback) {
        LoadingAdsDialog dialog = showLoadingDialog(activity);
        InterstitialAd.load(activity, adUnitId, getAdRequest(), new AdmobImpl$15(this, dialog, callback, activity));
    }

    /** The full-screen native loads first; the interstitial follows with it ($16$1) or without it ($16$2). */
    public void loadAndShowInterWithNativeFullScreen(Activity activity, String interId, String nativeId, boolean showLoading, AdCallback callback) {
        LoadingAdsDialog dialog = showLoadingDialog(activity);
        loadNativeAd(activity, nativeId, new AdmobImpl$16(this, dialog, callback, activity, interId));
    }

    public void showInterAds(Activity activity, InterstitialAd ad, AdCallback callback) {
        LoadingAdsDialog dialog = showLoadingDialog(activity);
        ad.setFullScreenContentCallback(new AdmobImpl$46(this, dialog, activity, callback, ad));
        interstitialShowing = true;
        ad.show(activity);
    }

    public void showInterWithNativeFullScreen(Activity activity, InterstitialAd ad, NativeAd nativeAd, AdCallback callback) {
        ad.setFullScreenContentCallback(new AdmobImpl$50(activity, nativeAd, callback, this));
        interstitialShowing = true;
        ad.show(activity);
    }

    /** Splash interstitial with a time limit: whichever of the load ($5 over $13) and the timeout comes first goes on. */
    public void loadSplashInterAds2(Context context, String adUnitId, long timeout, AdCallback callback) {
        isTimeLimited = false;
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutRunnable = () -> {
            isTimeLimited = true;
            if (callback != null) callback.onNextAction();
        };
        timeoutHandler.postDelayed(timeoutRunnable, timeout);
        loadInterAds(context, adUnitId, new AdmobImpl$5(context, callback, this));
    }

    /** Splash interstitial over a list of ids ($12, $12$1); the full-screen native is kept for after it. */
    public void loadInterSplashWithNativeFullScreen(AppCompatActivity activity, String interId, String nativeId, AdCallback callback) {
        loadNativeAd(activity, nativeId, new NativeCallback() {
            @Override
            public void onNativeAdLoaded(NativeAd ad) {
                nativeAd = ad;
            }
        });
        loadSplashInterAdsFloor(activity, new ArrayList<>(Collections.singletonList(interId)), 0, callback);
    }

    public void loadSplashInterAdsFloor(Context context, List adUnitIds, long delay, AdCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new AdmobImpl$12(this, context, adUnitIds, callback), delay);
    }

    public void onCheckShowSplashWhenFail(AppCompatActivity activity, AdCallback callback, int delay) {
        new Handler(Looper.getMainLooper()).postDelayed(new AdmobImpl$28(activity, callback, this), delay);
    }

    public boolean interstitialSplashLoaded() {
        return splashInterstitialAd != null;
    }

    public boolean isSplashReady() {
        return splashInterstitialAd != null;
    }

    public void showSplash(Activity activity, AdCallback callback) {
        splashShown = true;
        if (splashInterstitialAd == null) {
            callback.onNextAction();
            return;
        }
        splashInterstitialAd.setFullScreenContentCallback(new AdmobImpl$32(activity, callback, this));
        splashInterstitialAd.show(activity);
    }

    public void loadNativeAd(Context context, String adUnitId, NativeCallback callback) {
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new AdmobImpl$21(context, adUnitId, callback))
                .withAdListener(nativeFailure(callback))
                .build().loadAd(getAdRequest());
    }

    public void loadNativeAdWithAutoReloadWhenClick(Context context, String adUnitId, NativeCallback callback) {
        new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new AdmobImpl$23(context, adUnitId, callback))
                .withAdListener(nativeFailure(callback))
                .build().loadAd(getAdRequest());
    }

    /** A stand-in native ad has no assets to put into the view. */
    public void pushAdsToViewCustom(NativeAd ad, NativeAdView adView) {}

    public void initRewardAds(Context context, String adUnitId) {
        RewardedAd.load(context, adUnitId, getAdRequest(), new AdmobImpl$17(this, context));
    }

    /** Only a loaded rewarded ad can earn the reward ($19); without one the callback hears the show failed. */
    public void showRewardAds(Activity activity, RewardCallback callback) {
        RewardedAd ad = rewardedAd;
        if (ad == null) {
            callback.onAdFailedToShow(0);
            return;
        }
        rewardedAd = null;
        ad.show(activity, new AdmobImpl$19(callback));
    }

    private LoadingAdsDialog showLoadingDialog(Activity activity) {
        LoadingAdsDialog dialog = new LoadingAdsDialog(activity);
        loadingDialog = dialog;
        dialog.show();
        return dialog;
    }

    private static AdListener nativeFailure(NativeCallback callback) {
        return new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                callback.onAdFailedToLoad();
            }
        };
    }
}
