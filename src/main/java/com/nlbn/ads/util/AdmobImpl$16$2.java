package com.nlbn.ads.util;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Like AdmobImpl$16$1, but a load failure also triggers onNextAction.
 */
class AdmobImpl$16$2 extends InterstitialAdLoadCallback {
    public final AdmobImpl$16 outer;

    public AdmobImpl$16$2(AdmobImpl$16 adMobImpl$16) {
        this.outer = adMobImpl$16;
    }

    @Override 
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdmobImpl$16 adMobImpl$16 = this.outer;
        adMobImpl$16.dialog.dismiss();
        // onNextAction is called before onAdFailedToLoad here, the reverse of other callbacks.
        adMobImpl$16.callback.onNextAction();
        adMobImpl$16.callback.onAdFailedToLoad(loadAdError);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManager.getInstance().enableAppResumeWithActivity(adMobImpl$16.activity.getClass());
        }
    }

    @Override 
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        AdmobImpl$16 adMobImpl$16 = this.outer;
        interstitialAd.setOnPaidEventListener(new NativeDismissListener(this, 4, interstitialAd, adMobImpl$16.callback));
        interstitialAd.setFullScreenContentCallback(new AdmobImpl$16$2$1(this));
        interstitialAd.setImmersiveMode(true);
        interstitialAd.show(adMobImpl$16.activity);
        if (AppOpenManager.getInstance().isInitialized()) {
            AppOpenManagerImpl.getInstance().skipResume = true;
        }
    }
}
