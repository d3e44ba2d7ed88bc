package app.splash

import android.content.Intent
import android.util.Log
import ads.AdsManager
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.splash.SplashActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.uninstall.UninstallActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import app.network.isNetworkAvailable
import splash.SplashNavigator

/**
 * A launch carrying a non-null shortcut_value goes down the uninstall-shortcut ad path; any other
 * launch takes the normal splash path.
 */
suspend fun handleSplashAd(activity: SplashActivity) = with(activity) {
    if (intent.hasExtra("shortcut_value") && intent.getStringExtra("shortcut_value") != null) {
        if (Admob.getInstance().isLoadFullAds && AdsManager.interUninstallFlagEnabled) {
            // The callback is kept on the activity as shortcutAd and passed to whichever splash ad
            // loader runs next.
            shortcutAd = SplashNavigator(this@with, 1)
            if (Admob.getInstance().isLoadFullAds && AdsManager.nativeFullEnabled) {
                // With full ads and the full-screen native on, an interstitial is paired with a full-screen
                // native; otherwise only the interstitial loads, given 3000 ms.
                Admob.getInstance().loadInterSplashWithNativeFullScreen(
                    this@with,
                    AdsManager.getAdText(this@with, "inter_splash_from_uninstall"),
                    AdsManager.getAdText(this@with, "native_full_all"),
                    shortcutAd
                )
            } else {
                Admob.getInstance()
                    .loadSplashInterAds2(
                        this@with,
                        AdsManager.getAdText(this@with, "inter_splash_from_uninstall"),
                        3000,
                        shortcutAd
                    )
            }
        } else {
            // Without the shortcut ad flag, goes straight to UninstallActivity and finishes the
            // whole task.
            startActivity(Intent(this@with, UninstallActivity::class.java))
            finishAffinity()
        }

    } else {
        // Preloads a native ad only when online, consent allows ads, none is cached yet and the
        // flag is on; the callback ignores null ads.
        if (this@with.isNetworkAvailable() && ConsentHelper.getInstance(this@with).canRequestAds() && AdsManager.nativeDrama2Ad == null
            && AdsManager.nativeLanguageEnabled
        ) {
            val nativeCallback = object : NativeCallback() {
                override fun onNativeAdLoaded(ad: NativeAd?) {
                    if (ad != null) {
                        AdsManager.nativeDrama2Ad = ad
                    }
                }
            }
            Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                this@with,
                AdsManager.getAdText(this@with, "native_language"),
                nativeCallback
            )
        }
        // Same guarded preload as above for the second cached native ad slot.
        if (this@with.isNetworkAvailable() && ConsentHelper.getInstance(this@with).canRequestAds() && AdsManager.nativeDrama1Ad == null
            && AdsManager.nativeLanguageSelectEnabled
        ) {
            val nativeCallback = object : NativeCallback() {
                override fun onNativeAdLoaded(ad: NativeAd?) {
                    if (ad != null) {
                        AdsManager.nativeDrama1Ad = ad
                    }
                }
            }
            Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                this@with,
                AdsManager.getAdText(this@with, "native_language_select"),
                nativeCallback
            )
        }

        Log.e(tag, "native_full_splash: " + 1)
        // When the splash inter is off no splash ad loads and the init flow starts with no ad
        // showing.
        if (AdsManager.interSplashEnabled) {
            if (Admob.getInstance().isLoadFullAds && AdsManager.nativeFullSplashEnabled) {
                Log.e(tag, "native_full_splash: " + AdsManager.getAdText(this@with, "native_full_splash"))
                Admob.getInstance().loadInterSplashWithNativeFullScreen(
                    this@with,
                    AdsManager.getAdText(this@with, "inter_splash"),
                    AdsManager.getAdText(this@with, "native_full_splash"),
                    splashAd
                )
            } else {
                Admob.getInstance()
                    .loadSplashInterAds2(this@with, AdsManager.getAdText(this@with, "inter_splash"), 3000, splashAd)
            }
        } else {
            startInitFlow(isAdShowing = false)
        }
    }
}
