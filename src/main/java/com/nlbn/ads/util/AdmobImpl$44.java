package com.nlbn.ads.util;

import app.handlers.TaggedCallback;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.dialog.LoadingAdsDialog;

/**
 * Callback for the ad shown before a native fullscreen dialog; the flow continues only once that
 * dialog is dismissed.
 */
class AdmobImpl$44 extends FullScreenContentCallback {
    public final AdResult adResult;
    public final AdCallback adCallback;
    public final LoadingAdsDialog loadingDialog;
    public final AdmobImpl admobImpl;
    public final Activity activity;

    public AdmobImpl$44(AdmobImpl admobImpl, LoadingAdsDialog loadingDialog, AdResult adResult, Activity activity, AdCallback adCallback) {
        this.admobImpl = admobImpl;
        this.loadingDialog = loadingDialog;
        this.adResult = adResult;
        this.activity = activity;
        this.adCallback = adCallback;
    }

    public final void onAdDismissedFullScreenContent() {
        this.loadingDialog.dismiss();
        AdResult adResult = this.adResult;
        if (adResult.isSuccess) {
            // When a native ad was preloaded it is kept on admobImpl and shown, and close and
            // next-action callbacks are left to NativeDismissListener.
            this.admobImpl.nativeAd = adResult.nativeAd;
            NativeFullscreenDialog dialog = new NativeFullscreenDialog(this.activity, this.admobImpl.nativeAd, new TaggedCallback(5, this.activity, this.adCallback));
            dialog.show();
        } else {
            this.adCallback.onAdClosed();
            this.adCallback.onNextAction();
            if (AppOpenManager.getInstance().isInitialized()) {
                // Resume is enabled for this activity class only on the path with no native
                // dialog.
                AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
            }
        }

    }

    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        this.loadingDialog.dismiss();
        this.adCallback.onAdClosed();
        this.adCallback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
        }

    }
}
