package androidx.transition

import android.app.Activity
import android.content.Context
import android.util.Log
import ads.AdsManager
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.DirectExecutor
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.dialog.LoadingAdsDialog
import com.nlbn.ads.rate.RateAppDiaLog
import com.nlbn.ads.util.AdResult
import com.nlbn.ads.util.AdType
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.FirebaseUtil
import app.handlers.TaggedCallback
import futures.AdLoadFuture
import remote.RemoteConfigs
import review.ReviewFlowListener
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer
import org.json.JSONException
import org.json.JSONObject

/**
 * Adapter that serves many one-method callback interfaces. target, first and second are untyped and are cast per
 * method, so each instance only works for the interface its creator meant, with the argument types
 * that method expects. A wrong cast fails at call time with ClassCastException.
 */
class CallbackAdapter(target: Any?, kind: Int, first: Any?, second: Any?) :
    NativeAd.OnNativeAdLoadedListener, Consumer<Any?>, OnPaidEventListener, Continuation<Any?, Any?>,
    OnSuccessListener<Any?>, OnCompleteListener<Any?>, CallbackToFutureAdapter.Resolver<Any?>, SynchronizationGuard.CriticalSection<Any?> {
    // Selects the branch taken by onComplete and then
    @JvmField val kind: Int = kind
    /**
     * Receiver of the call. Its expected type depends on which interface method runs.
     */
    @JvmField val target: Any? = target
    /**
     * first and second hold the call's extra arguments. See each method for their types.
     */
    @JvmField val first: Any? = first
    @JvmField val second: Any? = second

    /**
     * The value is cast to Throwable but not otherwise used, so success and failure run the same
     * path: close the dialog, continue the flow, then re-enable app-resume ads for second's Activity
     * class.
     */
    override fun accept(value: Any?) {
        // A non-Throwable value fails this cast before the dialog is dismissed.
        val error = value as Throwable?
        val loadingAdsDialog = this.target as LoadingAdsDialog
        // Dismissal comes first so the dialog is gone before the flow moves on.
        loadingAdsDialog.dismiss()
        (this.first as AdCallback).onNextAction()
        // enableAppResumeWithActivity is only reached once AppOpenManager reports it is
        // initialized, so calling this early skips re-enabling.
        if (AppOpenManager.getInstance().isInitialized) {
            AppOpenManager.getInstance().enableAppResumeWithActivity((this.second as Activity).javaClass)
        }
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // Shared flag: the cancel listener sets it, and the runnable built below can check it, so
        // cancelling the completer's future stops the queued action.
        val atomicBoolean = AtomicBoolean(false)
        // Only records cancellation. It never touches the completer.
        val cancelListener = Runnable { atomicBoolean.set(true) }
        // Direct executor runs the cancel listener on whichever thread cancels, with no hop, so
        // the flag is set before cancel returns.
        val directExecutor = DirectExecutor.INSTANCE
        // Registered before the runnable is queued, so a cancel that comes first is never missed.
        completer.addCancellationListener(cancelListener, directExecutor)
        // second must be a no-argument function. Its return value becomes the future's result.
        val action = this.second as () -> Any?
        val runnable = Runnable {
            // Checked only when the runnable starts, so a cancel after this point lets the action
            // run to the end.
            if (atomicBoolean.get()) return@Runnable
            try {
                // Any exception from the action fails the future instead of escaping onto the
                // executor's thread.
                completer.set(action())
            } catch (t: Throwable) {
                completer.setException(t)
            }
        }
        (this.target as Executor).execute(runnable)
        // Returned string is only a label for the future (first, may be null). The real result arrives
        // through the completer.
        return this.first as String?
    }

    /**
     * Critical-section body. It runs under the SynchronizationGuard that invokes it and only
     * forwards to the scheduler's helper.
     */
    override fun execute(): Any? {
        val event = this.second as EventInternal
        // target, first and second must be the scheduler, the TransportContext and the event, in
        // that order.
        return DefaultScheduler.a(this.target as DefaultScheduler, this.first as TransportContext, event)
    }

    /**
     * Fields are read once up front; their meaning depends on kind. Kind 8: target is the rate dialog, first
     * the ReviewManager, second the Activity. Otherwise: target is a success callback, first the
     * FirebaseRemoteConfig, second a failure action.
     */
    override fun onComplete(task: Task<Any?>) {
        val second = this.second
        val first = this.first
        val target = this.target
        when (this.kind) {
            // Kind 8 handles the review request. Every other kind handles a remote config fetch.
            8 -> {
                RateAppDiaLog.l
                val rateAppDiaLog = target as RateAppDiaLog
                // Only a successful task has a result. Reading result on a failed task would
                // throw.
                if (task.isSuccessful) {
                    // ReviewInfo from a successful request is passed straight to the launch call.
                    // The launch result is reported to the dialog through ReviewFlowListener.
                    val reviewInfo = task.result as ReviewInfo
                    // second must be an Activity, since the review flow is launched from it.
                    val activity = (second as Context) as Activity
                    (first as ReviewManager).launchReviewFlow(activity, reviewInfo)
                        .addOnCompleteListener(ReviewFlowListener(rateAppDiaLog, 25))
                } else {
                    // A failed Task carries its exception, so the !! holds on this branch.
                    Log.e("ReviewError", "" + task.exception!!.toString())
                }
                return
            }
            else -> {
                // Flags are copied into AdsManager statics before any later step reads them. A
                // failed fetch leaves every earlier value in place and runs second instead.
                if (task.isSuccessful) {
                    AdsManager.introDefaultOn = RemoteConfigs.getRemoteBoolean("switch_intro_default_on")
                    AdsManager.interSplashEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_splash")
                    AdsManager.nativeFullSplashEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_full_splash")
                    RemoteConfigs.getRemoteBoolean("is_load_native_full_all")
                    AdsManager.interUninstallFlagEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_splash_from_uninstall")
                    AdsManager.nativeUninstallEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_uninstall")
                    AdsManager.interUninstallEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_uninstall")
                    AdsManager.nativeLanguageEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_language")
                    AdsManager.nativeLanguageSelectEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_language_select")
                    AdsManager.nativeIntro1Enabled = RemoteConfigs.getRemoteBoolean("is_load_native_intro1")
                    AdsManager.nativeFullIntro2Enabled = RemoteConfigs.getRemoteBoolean("is_load_native_full_intro2")
                    AdsManager.nativeIntro3Enabled = RemoteConfigs.getRemoteBoolean("is_load_native_intro3")
                    AdsManager.nativeFullIntro3Enabled = RemoteConfigs.getRemoteBoolean("is_load_native_full_intro3")
                    AdsManager.nativeIntro4Enabled = RemoteConfigs.getRemoteBoolean("is_load_native_intro4")
                    AdsManager.interIntroEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_intro")
                    AdsManager.nativePermissionEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_permission")
                    AdsManager.nativePermissionNotificationEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_permission_notification")
                    AdsManager.nativePickFavoriteEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_pick_favorite")
                    RemoteConfigs.getRemoteBoolean("is_load_native_home")
                    AdsManager.nativeExitEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_exit")
                    RemoteConfigs.getRemoteBoolean("is_load_banner_home")
                    AdsManager.tabEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_tab")
                    AdsManager.homeAdEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_home")
                    AdsManager.backHomeEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_back_home")
                    RemoteConfigs.getRemoteBoolean("is_load_inter_drama")
                    AdsManager.drama1Enabled = RemoteConfigs.getRemoteBoolean("is_load_native_drama1")
                    AdsManager.drama2Enabled = RemoteConfigs.getRemoteBoolean("is_load_native_drama2")
                    AdsManager.epEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_ep")
                    AdsManager.rewardEpEnabled = RemoteConfigs.getRemoteBoolean("is_load_reward_ep")
                    RemoteConfigs.getRemoteBoolean("is_load_banner_watch")
                    AdsManager.watchEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_watch")
                    AdsManager.ixriRenEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_hot_pick")
                    AdsManager.myListEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_my_list")
                    AdsManager.nativeSearch1Enabled = RemoteConfigs.getRemoteBoolean("is_load_native_search1")
                    AdsManager.nativeSearch2Enabled = RemoteConfigs.getRemoteBoolean("is_load_native_search2")
                    AdsManager.nativeLanguageSettingEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_language_setting")
                    AdsManager.intro4Enabled = RemoteConfigs.getRemoteBoolean("is_load_native_hot_pick")
                    AdsManager.nativeMyListEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_my_list")
                    AdsManager.permissionEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_share")
                    AdsManager.permissionNotificationEnabled = RemoteConfigs.getRemoteBoolean("is_load_native_full_for_you")
                    AdsManager.skipInterLoadingScreen = RemoteConfigs.getRemoteBoolean("is_skip_inter_loading_screen")
                    AdsManager.showLanguageIntro = RemoteConfigs.getRemoteBoolean("is_show_language_intro")
                    AdsManager.showFavorite = RemoteConfigs.getRemoteBoolean("is_show_favorite")
                    AdsManager.appOpenEnabled = RemoteConfigs.getRemoteBoolean("is_load_open_resume")
                    AdsManager.forYouEnabled = RemoteConfigs.getRemoteBoolean("is_load_inter_for_you")
                    AdsManager.adsShowNoti = RemoteConfigs.getRemoteBoolean("ads_show_noti")
                    AdsManager.videoEnabled = RemoteConfigs.getRemoteBoolean("switch_inter_ep_type")
                    AdsManager.ep20Enabled = RemoteConfigs.getRemoteBoolean("is_load_inter_ep20")
                    AdsManager.notificationPermissionHomeSwitch = RemoteConfigs.getRemoteBoolean("switch_notification_permission_home")
                    RemoteConfigs.getRemoteLong("interval_show_interstitial")
                    // Stored as read, with no unit conversion.
                    AdsManager.intervalSeconds = RemoteConfigs.getRemoteLong("interval_show_interstitial_2")
                    AdsManager.introModeType = RemoteConfigs.getRemoteLong("intro_mode_type")
                    AdsManager.forYouTypeAd = RemoteConfigs.getRemoteLong("is_for_you_type_ad")
                    AdsManager.nativeIntervalSeconds = RemoteConfigs.getRemoteLong("interval_show_interstitial_ep")
                    // Must follow the openResumeEnabled assignment above. Resume ads are only ever
                    // switched off here, never back on.
                    if (!AdsManager.appOpenEnabled) {
                        AppOpenManager.getInstance().disableAppResume()
                    }
                    val remote = FirebaseRemoteConfig.getInstance()
                    remote.getValue("ads_id_config")
                    // A missing key gives a blank string here, so the ID block below is skipped.
                    val json = remote.getString("ads_id_config")
                    // Blank or absent JSON skips the ad ID block, so the previous ID strings stay
                    // in effect.
                    if (!json.isNullOrBlank()) {
                        try {
                            // Only this constructor can throw JSONException. optString returns ""
                            // for missing keys instead of throwing. So a parse error leaves all ID
                            // fields unchanged, and a partly filled object blanks just the missing
                            // keys.
                            val jsonObject = JSONObject(json)
                            AdsManager.interSplashText = jsonObject.optString("inter_splash", "")
                            AdsManager.nativeFullSplashText = jsonObject.optString("native_full_splash", "")
                            AdsManager.nativeFullAllText = jsonObject.optString("native_full_all", "")
                            AdsManager.interSplashFromUninstallText = jsonObject.optString("inter_splash_from_uninstall", "")
                            AdsManager.nativeUninstallText = jsonObject.optString("native_uninstall", "")
                            AdsManager.interUninstallText = jsonObject.optString("inter_uninstall", "")
                            AdsManager.appOpenOnResumeText = jsonObject.optString("app_open_on_resume", "")
                            AdsManager.nativeLanguageText = jsonObject.optString("native_language", "")
                            AdsManager.nativeLanguageSelectText = jsonObject.optString("native_language_select", "")
                            AdsManager.nativeIntro1Text = jsonObject.optString("native_intro1", "")
                            AdsManager.nativeFullIntro2Text = jsonObject.optString("native_full_intro2", "")
                            AdsManager.nativeIntro3Text = jsonObject.optString("native_intro3", "")
                            AdsManager.nativeFullIntro3Text = jsonObject.optString("native_full_intro3", "")
                            AdsManager.nativeIntro4Text = jsonObject.optString("native_intro4", "")
                            AdsManager.interIntroText = jsonObject.optString("inter_intro", "")
                            AdsManager.nativePermissionText = jsonObject.optString("native_permission", "")
                            AdsManager.nativePermissionNotificationText = jsonObject.optString("native_permission_notification", "")
                            AdsManager.nativePickFavoriteText = jsonObject.optString("native_pick_favorite", "")
                            AdsManager.nativeExitText = jsonObject.optString("native_exit", "")
                            AdsManager.interTabText = jsonObject.optString("inter_tab", "")
                            AdsManager.interHomeText = jsonObject.optString("inter_home", "")
                            AdsManager.interBackHomeText = jsonObject.optString("inter_back_home", "")
                            AdsManager.nativeDrama1Text = jsonObject.optString("native_drama1", "")
                            AdsManager.nativeDrama2Text = jsonObject.optString("native_drama2", "")
                            AdsManager.interEpText = jsonObject.optString("inter_ep", "")
                            AdsManager.interEpNoVideoText = jsonObject.optString("inter_ep_novideo", "")
                            AdsManager.rewardEpText = jsonObject.optString("reward_ep", "")
                            AdsManager.interWatchText = jsonObject.optString("inter_watch", "")
                            AdsManager.interIxriRenText = jsonObject.optString("inter_hot_pick", "")
                            AdsManager.interMyListText = jsonObject.optString("inter_my_list", "")
                            AdsManager.nativeSearch1Text = jsonObject.optString("native_search1", "")
                            AdsManager.nativeSearch2Text = jsonObject.optString("native_search2", "")
                            AdsManager.nativeAllText = jsonObject.optString("native_all", "")
                            AdsManager.nativeFullForYouText = jsonObject.optString("native_full_for_you", "")
                            AdsManager.interForYouText = jsonObject.optString("inter_for_you", "")
                            AdsManager.inter20Text = jsonObject.optString("inter_ep20", "")
                        } catch (e: JSONException) {
                            // Only logged. Flags set above stay, and the success callback still
                            // runs next.
                            Log.e("RemoteConfig", "L\u1ed7i parse JSON", e)
                        }
                    }
                    (target as (FirebaseRemoteConfig) -> Unit).invoke(first as FirebaseRemoteConfig)
                } else {
                    (second as () -> Unit).invoke()
                }
                return
            }
        }
    }

    /**
     * The paid listener is attached before the check below, so revenue is still logged for an ad
     * that arrives after the future is already settled.
     */
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // TaggedCallback gets target as the Context and first as the ad unit ID, which may be
        // null.
        nativeAd.setOnPaidEventListener(TaggedCallback(2, this.target as Context, this.first as String?))
        // second must be the future this load settles.
        val adLoadFuture = this.second as AdLoadFuture<AdResult>
        // First result wins. A late load after completion, for example after a failure or timeout,
        // is dropped instead of completing twice.
        if (adLoadFuture.isDone()) {
            return
        }
        // This listener only sees loaded ads, so it only ever completes the future with success.
        adLoadFuture.complete(AdResult.success(nativeAd))
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Logs the raw micros before any conversion.
        Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.valueMicros)
        // Only the first ad unit ID in first is reported. An empty list throws
        // IndexOutOfBoundsException.
        val adId = (this.first as List<*>)[0] as String?
        val typeAds = AdType.NATIVE
        // Reporting happens before the callback, so a throwing callback still leaves the value
        // reported.
        FirebaseUtil.b(this.target as Context, adValue, adId, typeAds)
        // Micros are passed as-is, widened to Double. For example 1500 micros means 0.0015 in the
        // ad's currency unit.
        val valueMicros: Double = adValue.valueMicros.toDouble()
        // second must be the NativeCallback that receives the revenue.
        val nativeCallback = this.second as NativeCallback
        nativeCallback.onEarnRevenue(valueMicros)
    }

    override fun onSuccess(result: Any?) {
        // The success result must be a ConfigContainer. first is the task passed along with it.
        val container = result as ConfigContainer
        RolloutsStateSubscriptionsHandler.a(
            this.target as RolloutsStateSubscriptionsHandler, this.first as Task<*>,
            this.second as RolloutsStateSubscriber, container
        )
    }

    /**
     * Continuation kinds: 4 forwards to the Crashlytics task helper with a cancel flag and token
     * source; 5 and any other value forward to the remote config or realtime client helpers with
     * the two tasks held in first and second.
     */
    override fun then(task: Task<Any?>): Any? {
        when (this.kind) {
            4 -> {
                val cancelled = this.first as AtomicBoolean
                val tokenSource = this.second as CancellationTokenSource
                // The helper's return value becomes this continuation's result, which the next
                // task receives.
                return CrashlyticsTasks.a(this.target as TaskCompletionSource<*>, cancelled, tokenSource, task)
            }
            5 -> {
                val other = this.second as Task<*>
                // Both stored tasks and the completed task go to the helper. The result is
                // returned as it is.
                return FirebaseRemoteConfig.i(this.target as FirebaseRemoteConfig, this.first as Task<*>, other, task)
            }
            else -> {
                val other = this.second as Task<*>
                // Same shape as kind 5, but with the realtime client as receiver.
                return ConfigRealtimeHttpClient.b(this.target as ConfigRealtimeHttpClient, this.first as Task<*>, other, task)
            }
        }
    }
}
