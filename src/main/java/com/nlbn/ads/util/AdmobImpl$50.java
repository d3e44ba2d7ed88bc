package com.nlbn.ads.util;

import app.handlers.TaggedCallback;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.AdCallback;

/**
 * When a native ad is given, closing the interstitial opens it full screen, and the caller's
 * callback waits until that dialog is dismissed.
 */
class AdmobImpl$50 extends FullScreenContentCallback {
    public final AdmobImpl admobImpl;
    public final NativeAd nativeAd;
    public final Activity activity;
    public final AdCallback callback;

    public AdmobImpl$50(Activity activity, NativeAd nativeAd, AdCallback adCallback, AdmobImpl admobImpl) {
        this.admobImpl = admobImpl;
        this.nativeAd = nativeAd;
        this.activity = activity;
        this.callback = adCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        AdCallback adCallback;
        // Without a native ad the flow ends here, and app-open resume is re-enabled for this
        // activity.
        if (this.nativeAd == null) {
            adCallback = this.callback;
            adCallback.onAdClosed();
            adCallback.onNextAction();
            if (AppOpenManager.getInstance().isInitialized()) {
                AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
            }
            return;
        }
        Activity activity = this.activity;
        NativeFullscreenDialog dialog = new NativeFullscreenDialog(activity, nativeAd, new TaggedCallback(6, activity, this.callback));
        dialog.show();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        AdCallback adCallback = this.callback;
        adCallback.onAdClosed();
        adCallback.onNextAction();
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(this.activity.getClass());
        }
    }

}
