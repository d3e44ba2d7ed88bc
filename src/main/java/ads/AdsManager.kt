package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import app.AppHolder
import app.RewardAdHandler
import app.base.BaseActivity
import app.ads.callbacks.InterLoadCallback
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import app.network.isNetworkAvailable

object AdsManager {

    var adsEnabled: Boolean = true

    // splash
    var appOpenEnabled: Boolean = true
    var interSplashEnabled: Boolean = true
    var nativeFullSplashEnabled: Boolean = true

    // language
    var nativeLanguageEnabled: Boolean = true
    var nativeLanguageSelectEnabled: Boolean = true

    // intro
    var interIntroEnabled: Boolean = true
    var nativeIntro1Enabled: Boolean = true
    var inter2Enabled: Boolean = true
    var nativeIntro2Enabled: Boolean = true
    var nativeFullIntro2Enabled: Boolean = true
    var intro3Enabled: Boolean = true
    var nativeIntro3Enabled: Boolean = true
    var nativeFullIntro3Enabled: Boolean = true
    var intro4Enabled: Boolean = true
    var nativeIntro4Enabled: Boolean = true

    var permissionEnabled: Boolean = true
    @JvmField
    var permissionNotificationEnabled: Boolean = true
    var epEnabled: Boolean = true
    var ep20Enabled: Boolean = true

    var homeAdEnabled: Boolean = true
    var tabEnabled: Boolean = true
    var nativeSearch1Enabled: Boolean = true
    var nativeSearch2Enabled: Boolean = true

    var drama1Enabled: Boolean = true
    var drama2Enabled: Boolean = true

    var watchEnabled: Boolean = true
    var videoEnabled: Boolean = true
    var epTextEnabled: Boolean = true
    var interForYouEnabled: Boolean = true
    var nativeFullForYouEnabled: Boolean = true
    var forYouEnabled: Boolean = true
    var inter20Enabled: Boolean = true
    var nativeFullEnabled: Boolean = true
    var interIxriRenEnabled: Boolean = true
    var ixriRenEnabled: Boolean = true
    @JvmField
    var rewardEpEnabled: Boolean = true
    var backHomeEnabled: Boolean = true
    var backHomeInterEnabled: Boolean = true

    // my_list
    var myListEnabled: Boolean = true

    // uninstall
    var interUninstallFlagEnabled: Boolean = true
    var interUninstallEnabled: Boolean = true
    var nativeUninstallEnabled: Boolean = true
    var nativeExitEnabled: Boolean = true

    // remote switches read by screens still to come (permission, language, favourite, intro, For You)
    var nativePermissionEnabled: Boolean = true
    var nativePermissionNotificationEnabled: Boolean = true
    var nativePickFavoriteEnabled: Boolean = true
    var nativeLanguageSettingEnabled: Boolean = true
    var nativeMyListEnabled: Boolean = true
    var nativeAllEnabled: Boolean = true
    var introDefaultOn: Boolean = true
    var skipInterLoadingScreen: Boolean = false
    var showLanguageIntro: Boolean = true
    var showFavorite: Boolean = true
    var adsShowNoti: Boolean = true
    var notificationPermissionHomeSwitch: Boolean = true
    var introModeType: Long = 0
    var forYouTypeAd: Long = 0

    // ── Ad unit IDs ───────────────────────────────────────────
    var appOpenOnResumeText: String = ""
    var interSplashText: String = ""
    var nativeFullSplashText: String = ""
    var nativeLanguageText: String = ""
    var nativeLanguageSelectText: String = ""
    var interIntroText: String = ""
    var nativeIntro1Text: String = ""
    var interHomeText: String = ""
    var nativeDrama1Text: String = ""
    var nativeDrama2Text: String = ""
    var interTabText: String = ""
    var nativeAllText: String = ""
    var nativeFullAllText: String = ""
    var interWatchText: String = ""
    var interEpText: String = ""
    var interEpNoVideoText: String = ""
    var rewardEpText: String = ""
    var interForYouText: String = ""
    var nativeFullForYouText: String = ""

    var inter20Text: String = ""
    var interIxriRenText: String = ""
    var interMyListText: String = ""
    var interUninstallText: String = ""
    var nativeUninstallText: String = ""
    var nativeExitText: String = ""
    var nativeFullIntro2Text: String = ""
    var nativeIntro3Text: String = ""
    var nativeFullIntro3Text: String = ""
    var nativeIntro4Text: String = ""
    var nativePermissionText: String = ""
    var nativePermissionNotificationText: String = ""
    var nativePickFavoriteText: String = ""
    var interBackHomeText: String = ""
    var interSplashFromUninstallText: String = ""
    var nativeSearch1Text: String = ""
    var nativeSearch2Text: String = ""

    // Uses the configured ad unit id when set, otherwise the bundled string resource
    @JvmStatic
    fun getAdText(context: Context, key: String): String = when (key) {
        "app_open_on_resume" -> appOpenOnResumeText.ifEmpty { context.getString(R.string.app_open_on_resume) }
        "inter_splash" -> interSplashText.ifEmpty { context.getString(R.string.inter_splash) }
        "native_full_splash" -> nativeFullSplashText.ifEmpty { context.getString(R.string.native_full_splash) }
        "native_language" -> nativeLanguageText.ifEmpty { context.getString(R.string.native_language) }
        "native_language_select" -> nativeLanguageSelectText.ifEmpty { context.getString(R.string.native_language_select) }
        "inter_intro" -> interIntroText.ifEmpty { context.getString(R.string.inter_intro) }
        "native_intro1" -> nativeIntro1Text.ifEmpty { context.getString(R.string.native_intro1) }
        "inter_home" -> interHomeText.ifEmpty { context.getString(R.string.inter_home) }
        "native_drama1" -> nativeDrama1Text.ifEmpty { context.getString(R.string.native_drama1) }
        "native_drama2" -> nativeDrama2Text.ifEmpty { context.getString(R.string.native_drama2) }
        "inter_tab" -> interTabText.ifEmpty { context.getString(R.string.inter_tab) }
        "native_all" -> nativeAllText.ifEmpty { context.getString(R.string.native_all) }
        "inter_watch" -> interWatchText.ifEmpty { context.getString(R.string.inter_watch) }
        "inter_ep" -> if (videoEnabled) interEpText.ifEmpty { context.getString(R.string.inter_ep) } else interEpNoVideoText.ifEmpty { context.getString(R.string.inter_ep_novideo) }
        "reward_ep" -> rewardEpText.ifEmpty { context.getString(R.string.reward_ep) }
        "inter_for_you" -> interForYouText.ifEmpty { context.getString(R.string.inter_for_you) }
        "native_full_for_you" -> nativeFullForYouText.ifEmpty { context.getString(R.string.native_full_for_you) }
        "native_full_all" -> nativeFullAllText.ifEmpty { context.getString(R.string.native_full_all) }
        "inter_ep20" -> if (videoEnabled) inter20Text.ifEmpty { context.getString(R.string.inter_ep20) } else interEpNoVideoText.ifEmpty { context.getString(R.string.inter_ep_novideo) }
        "inter_hot_pick" -> interIxriRenText.ifEmpty { context.getString(R.string.inter_hot_pick) }
        "inter_my_list" -> interMyListText.ifEmpty { context.getString(R.string.inter_my_list) }
        "inter_uninstall" -> interUninstallText.ifEmpty { context.getString(R.string.inter_uninstall) }
        "native_uninstall" -> nativeUninstallText.ifEmpty { context.getString(R.string.native_uninstall) }
        "native_exit" -> nativeExitText.ifEmpty { context.getString(R.string.native_exit) }
        "native_full_intro2" -> nativeFullIntro2Text.ifEmpty { context.getString(R.string.native_full_intro2) }
        "native_intro3" -> nativeIntro3Text.ifEmpty { context.getString(R.string.native_intro3) }
        "native_full_intro3" -> nativeFullIntro3Text.ifEmpty { context.getString(R.string.native_full_intro3) }
        "native_intro4" -> nativeIntro4Text.ifEmpty { context.getString(R.string.native_intro4) }
        "native_permission" -> nativePermissionText.ifEmpty { context.getString(R.string.native_permission) }
        "native_permission_notification" -> nativePermissionNotificationText.ifEmpty { context.getString(R.string.native_permission_notification) }
        "native_pick_favorite" -> nativePickFavoriteText.ifEmpty { context.getString(R.string.native_pick_favorite) }
        "inter_back_home" -> interBackHomeText.ifEmpty { context.getString(R.string.inter_back_home) }
        "inter_splash_from_uninstall" -> interSplashFromUninstallText.ifEmpty { context.getString(R.string.inter_splash_from_uninstall) }
        "native_search1" -> nativeSearch1Text.ifEmpty { context.getString(R.string.native_search1) }
        "native_search2" -> nativeSearch2Text.ifEmpty { context.getString(R.string.native_search2) }
        else -> ""
    }

    /**
     * Minimum gap in seconds between interstitials, checked against lastInterTime in milliseconds.
     */
    var intervalSeconds: Long = 25

    @JvmField
    var lastInterTime: Long = 0L

    /**
     * With the default of 0, the native interval check always passes.
     */
    var nativeIntervalSeconds: Long = 0

    var secondaryInterval: Long = 0

    var tertiaryInterval: Long = 0

    @JvmField
    var lastNativeTime: Long = 0L

    @JvmField
    var myListInterAd: InterstitialAd? = null
    var interSplashLoading: Boolean = false

    var ixriRenInterAd: InterstitialAd? = null
    var tabInterAd: InterstitialAd? = null
    @JvmField
    var backHomeInterAd: InterstitialAd? = null
    var homeInterAd: InterstitialAd? = null
    var forYouInterAd: InterstitialAd? = null
    var watchInterAd: InterstitialAd? = null
    @JvmField
    var epInterAd: InterstitialAd? = null
    @JvmField
    var ep20InterAd: InterstitialAd? = null

    var epLoading: Boolean = false
    var ep20Loading: Boolean = false

    @JvmField
    var nativeFullLoading: Boolean = false

    var nativeAllAd: NativeAd? = null
    var nativeAllLoading: Boolean = false

    @JvmField
    var nativeFullAd: NativeAd? = null

    var nativeDrama1Ad: NativeAd? = null

    var nativeDrama2Ad: NativeAd? = null

    var interLoading: Boolean = false
    var interEpNoVideoLoading: Boolean = false

    fun loadInterAd(
        context: AppCompatActivity,
        adsId: String,
        isEnabled: Boolean,
        onNeedSkip: () -> Unit,
        actionDoneInter: () -> Unit = {},
        actionLoading: () -> Unit = {},
        isNativeInterval: Boolean = false,
        forceLoad: Boolean = false
    ) {
        // Rate limit for interstitials: unless forceLoad is set, a load is allowed only once the
        // cooldown since the last shown ad has passed. With intervalSeconds = 25 and lastInterTime
        // set 20 000 ms ago, 20 000 >= 25 000 is false, so the caller is skipped. isNativeInterval
        // switches to the separate native clock and its own seconds value.
        val canLoadByTime = forceLoad ||
                (if (isNativeInterval) System.currentTimeMillis() - lastNativeTime >= nativeIntervalSeconds * 1000
                else System.currentTimeMillis() - lastInterTime >= intervalSeconds * 1000)
        Log.e("AdsCommon", "loadInterEP: " + ConsentHelper.getInstance(context).canRequestAds())
        Log.e("AdsCommon", "loadInterEP: " + isEnabled)
        Log.e("AdsCommon", "loadInterEP: " + canLoadByTime)

        // Every blocked case (no network, slot disabled, still in cooldown) ends in onNeedSkip, so
        // the caller's navigation always continues whether or not an ad appears.
        if (!context.isNetworkAvailable() || !isEnabled  || !canLoadByTime)  {
            onNeedSkip()
            return
        }

        // actionLoading runs only after all skip checks pass, so a loading indicator is never
        // shown for an ad that will not be requested.
        actionLoading()

        // The last argument tells the shared callback factory which path built it: 0 here for
        // load-and-show, 1 in showInterAd for showing a preloaded ad.
        val callback = AdLoadCallback(onNeedSkip, actionDoneInter, forceLoad, isNativeInterval, actionLoading, 0)
        // When full ads are on, the interstitial is paired with the full-screen native unit;
        // otherwise only the plain interstitial is loaded and shown.
        if (Admob.getInstance().isLoadFullAds()) {
            Admob.getInstance().loadAndShowInterWithNativeFullScreen(
                context, adsId, getAdText(context, "native_full_all"),
                true, callback
            )
        } else {
            Admob.getInstance().loadAndShowInter(context, adsId, true, callback)
        }
    }

    fun showInterAd(
        context: AppCompatActivity,
        ad: InterstitialAd?,
        isEnabled: Boolean,
        onNeedSkip: () -> Unit,
        actionDoneInter: () -> Unit = {},
        actionLoading: () -> Unit = {},
        isNativeInterval: Boolean = false,
        forceShow: Boolean = false
    ) {
        // Same cooldown rule as loadInterAd, with forceShow taking the place of forceLoad.
        val canShowByTime = forceShow ||
                (if (isNativeInterval) System.currentTimeMillis() - lastNativeTime >= nativeIntervalSeconds * 1000
                else System.currentTimeMillis() - lastInterTime >= intervalSeconds * 1000)
        val checkNative = "checkNative = ${nativeFullAd}"
        println(checkNative)
        // A null preloaded ad is also treated as a skip, so calling this before the preload
        // finishes just lets the flow continue.
        if (!context.isNetworkAvailable() || !isEnabled || !canShowByTime || ad == null) {
            onNeedSkip()
            return
        }

        actionLoading()

        val callback = AdLoadCallback(onNeedSkip, actionDoneInter, forceShow, isNativeInterval, actionLoading, 1)
        if (Admob.getInstance().isLoadFullAds()) {
            // nativeFullAd may still be null here; it is passed through as is.
            Admob.getInstance().showInterWithNativeFullScreen(context, ad, nativeFullAd, callback)
        } else {
            Admob.getInstance().showInterAds(context, ad, callback)
        }

    }


    fun loadTabInter(context: Context) {
        // Preloads happen only when the slot is empty, so a cached ad is never replaced by a new
        // request. The number given to InterLoadCallback picks which slot the result is stored in.
        if (tabInterAd == null && tabEnabled && adsEnabled && Admob.getInstance().isLoadFullAds()) {
            Admob.getInstance().loadInterAds(context, getAdText(context, "inter_tab"), InterLoadCallback(8))
        }
    }
    fun loadWatchInter(context: Context) {
        if (watchInterAd == null && watchEnabled && adsEnabled && Admob.getInstance().isLoadFullAds()) {
            Admob.getInstance().loadInterAds(context, getAdText(context, "inter_watch"), InterLoadCallback(9))
        }
    }


    fun loadEpInter(context: Context) {
        // The epLoading flag together with the null check stops duplicate requests while one is in
        // flight. This method sets the flag; the load callback is expected to clear it.
        if (!context.isNetworkAvailable() || !epEnabled || epInterAd != null || epLoading) return
        if (!Admob.getInstance().isLoadFullAds()) return
        epLoading = true
        Admob.getInstance().loadInterAds(context, getAdText(context, "inter_ep"), InterLoadCallback(2))
    }
    fun loadEp20Inter(context: Context) {
        if (!context.isNetworkAvailable() || !ep20Enabled || ep20InterAd != null || ep20Loading) return
        if (!Admob.getInstance().isLoadFullAds()) return
        // Unlike loadEpInter, this preload also requires consent to request ads.
        if (!ConsentHelper.getInstance(context).canRequestAds()) return
        ep20Loading = true
        Admob.getInstance().loadInterAds(context, getAdText(context, "inter_ep20"), InterLoadCallback(3))
    }
    fun loadForYouInter(context: Context) {
        if (forYouInterAd == null && forYouEnabled && adsEnabled && Admob.getInstance().isLoadFullAds()) {
            Admob.getInstance().loadInterAds(context, getAdText(context, "inter_for_you"), InterLoadCallback(4))
        }
    }

    @JvmStatic
    fun loadBackHomeInter(context: Context) {
        if (backHomeInterAd == null && backHomeEnabled && adsEnabled && Admob.getInstance().isLoadFullAds()) {
            Admob.getInstance().loadInterAds(context, getAdText(context, "inter_back_home"), InterLoadCallback(1))
        }
    }
    fun loadHomeInter(context: Context) {
        if (homeInterAd == null && homeAdEnabled && adsEnabled && Admob.getInstance().isLoadFullAds()) {
            Admob.getInstance().loadInterAds(context, getAdText(context, "inter_home"), InterLoadCallback(5))
        }
    }
    fun loadIxriRenInter(context: Context) {
        if (ixriRenInterAd == null && ixriRenEnabled && adsEnabled && Admob.getInstance().isLoadFullAds()) {
            Admob.getInstance().loadInterAds(context, getAdText(context, "inter_hot_pick"), InterLoadCallback(6))
        }
    }


    @JvmStatic
    fun loadMyListInter(context: Context) {
        // This preload skips the isLoadFullAds check that the other inter preloads apply.
        if (myListInterAd == null && myListEnabled && adsEnabled) {
            Admob.getInstance().loadInterAds(context, getAdText(context, "inter_my_list"), InterLoadCallback(7))
        }
    }

    // ── Load Native ───────────────────────────────────────────

    @JvmStatic
    fun loadNativeAdWithCallback(
        activity: BaseActivity,
        adsId: String,
        isEnabled: Boolean,
        onLoaded: Function1<Any?, Unit>,
        onFailed: () -> Unit,
        onAdLoading: () -> Unit
    ) {
        // Consent, network and the slot flag are checked before anything else; any of them failing
        // goes straight to onFailed without calling onAdLoading.
        if (!ConsentHelper.getInstance(activity)
                .canRequestAds() || !activity.isNetworkAvailable() || !isEnabled
        ) {
            onFailed()
        } else {
            onAdLoading()
            Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                activity,
                adsId,
                NativeLoadCallback(onLoaded, onFailed, 2))
        }
    }
    /**
     * Returns early when an ad is already cached, so at most one native_all ad is kept in
     * nativeAllAd.
     */
    fun loadNativeAll(context: Context) {
        if (!context.isNetworkAvailable() || !ConsentHelper.getInstance(context).canRequestAds()) return
        if (nativeAllAd != null) return
        var isAdFreeLocal = false
        Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(context, getAdText(context, "native_all"),
            object : NativeCallback() {
                override fun onNativeAdLoaded(ad: NativeAd?) {
                    if (isAdFreeLocal) return
                    nativeAllAd = ad
                }
            }
        )
    }
    @JvmStatic
    fun loadNativeFull(context: Context) {
        if (!context.isNetworkAvailable()) return
        // nativeFullLoading guards against duplicate requests and is set before the load starts.
        if (nativeFullAd != null || nativeFullLoading || !Admob.getInstance().isLoadFullAds()) return
        nativeFullLoading = true
        Admob.getInstance().loadNativeAd(context, getAdText(context, "native_full_all"), SimpleNativeCallback())
    }
    fun showNativeAd(
        activity: BaseActivity,
        container: FrameLayout?,
        isShow: Boolean
    ) {
        // When ads cannot or should not show, the container is emptied so no stale ad view
        // remains.
        if (!activity.isNetworkAvailable() || !ConsentHelper.getInstance(activity).canRequestAds() || !isShow) {
            container?.removeAllViews()
            return
        }
        // A cached native_all ad is reused immediately; otherwise a fresh one is loaded just for
        // this container.
        if (nativeAllAd != null) {
            val adView = LayoutInflater.from(activity)
                .inflate(R.layout.layout_ads_native_all, null) as NativeAdView
            if (Admob.getInstance().isLoadFullAds()) {
                // In full-ads mode the content background of the layout is cleared.
                adView.findViewById<RelativeLayout>(R.id.ad_unit_content)?.background = null
            }
            container?.removeAllViews()
            container?.addView(adView)
            Admob.getInstance().pushAdsToViewCustom(nativeAllAd, adView)
        } else {
            try {
                loadNativeAdWithCallback(
                    activity, getAdText(activity, "native_all"), isShow,
                    object : Function1<Any?, Unit> {
                        override fun invoke(ad: Any?) {
                            // The load finishes asynchronously, so the result is dropped if the
                            // activity has closed in the meantime and views are no longer touched.
                            if (activity.isFinishing || activity.isDestroyed) return
                            // A null result empties the container, the same as a failure.
                            if (ad == null) {
                                container?.removeAllViews()
                            } else {
                                val adView = LayoutInflater.from(activity)
                                    .inflate(R.layout.layout_ads_native_all, null) as NativeAdView
                                if (Admob.getInstance().isLoadFullAds()) {
                                    adView.findViewById<RelativeLayout>(R.id.ad_unit_content)?.background = null
                                }
                                container?.removeAllViews()
                                container?.addView(adView)
                                Admob.getInstance().pushAdsToViewCustom(ad as NativeAd, adView)
                            }
                        }
                    },
                    { container?.removeAllViews() },
                    { container?.removeAllViews() }
                )
            } catch (e: Exception) {
                container?.removeAllViews()
            }
        }
    }


    fun initAppOpen(context: Context) {
        // The app-resume ad id has to be set before init and enableAppResume, so the resume ad
        // uses the configured unit.
        AppOpenManager.getInstance()
            .setAppResumeAdId(getAdText(context, "app_open_on_resume"))
        AppOpenManager.getInstance()
            .init(AppHolder.getApplication())
        AppOpenManager.getInstance().enableAppResume()
    }

    @JvmStatic
    fun showRewardAd(context: Activity, isRemoveAd: Boolean, adsId: String, onDone: () -> Unit) {
        // When there is no network or isRemoveAd is false, onDone runs right away, so the caller
        // always gets a completion.
        if (!context.isNetworkAvailable() || !isRemoveAd) {
            onDone()
        } else {
            Admob.getInstance().showRewardAds(context,
                RewardAdHandler().apply {
                    enabled = isRemoveAd
                    activityContext = context as Context
                    adUnitId = adsId
                    onComplete = onDone
                })
        }
    }


}
