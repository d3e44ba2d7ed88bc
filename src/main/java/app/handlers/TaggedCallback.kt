package app.handlers

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.DirectExecutor
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.facebook.FacebookSdk
import com.facebook.appevents.u_2
import com.facebook.internal.t_2
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.mediapipe.framework.Packet
import com.google.mediapipe.framework.PacketListCallback
import com.google.mediapipe.tasks.core.OutputHandler
import com.google.mediapipe.tasks.core.TaskRunner
import com.google.mediapipe.tasks.core.logging.TasksStatsProtoLogger
import com.nlbn.ads.callback.AdCallback
import com.nlbn.ads.dialog.LoadingAdsDialog
import com.nlbn.ads.notification.NotificationHelper
import com.nlbn.ads.util.AdType
import com.nlbn.ads.util.AdsApplication
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.FirebaseUtil
import com.nlbn.ads.util.OnDismissListener
import com.nlbn.ads.worker.After5MinWorker
import download.SlaveDownload
import download.SlaveRequest
import events.EventBootstrap
import files.FileReadyListener
import java.io.File
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.Consumer
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import app.network.show
import app.adapter.sparseCache
import kotlinx.coroutines.Deferred

/**
 * Callback implementing several listener interfaces; where one interface serves
 * several uses, [kind] selects the behaviour:
 *   onPaidEvent: 2 native (Context), 3 rewarded, 4 native (Activity), other app open
 *   execute:     9 upload of an event list, other upload with a map
 *   then:        11 fetch with a date, 12 fetch with headers, other realtime client
 *   b:           16 completes from a deferred task, other (17) runs the block on the executor
 */
class TaggedCallback(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : Consumer<Throwable>, OnDismissListener, OnPaidEventListener,
    Observer<List<*>?>, FileReadyListener,
    SynchronizationGuard.CriticalSection<Any?>, Continuation<Any?, Any?>,
    PacketListCallback, PSSDK.IClickInterceptor,
    CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * Secondary constructor for the executor-backed future: kind 17 routes b() to the executor
     * branch, with the executor as primary and the block as secondary.
     */
    constructor(executor: Executor, block: () -> Any?) : this(17, executor, block)

    /**
     * Dismiss callback: re-enables app-resume ads for this activity's class only when the manager
     * is initialized, then always closes and advances the ad callback.
     */
    override fun onDismiss() {
        if (AppOpenManager.getInstance().isInitialized) {
            val activity = primary as Activity
            AppOpenManager.getInstance().enableAppResumeWithActivity(activity.javaClass)
        }
        // Runs even when the manager is not initialized, so the caller always gets onAdClosed
        // followed by onNextAction.
        val callback = secondary as AdCallback
        callback.onAdClosed()
        callback.onNextAction()
    }

    /**
     * The request and file are set before onReady runs, so the runnable sees both; a null onReady
     * is skipped.
     */
    override fun onFileReady(file: File) {
        val instance = primary as SlaveDownload
        instance.request = secondary as SlaveRequest
        instance.file = file
        instance.onReady?.run()
    }

    /**
     * On error the loading dialog is dismissed and the flow continues through onNextAction rather
     * than stopping.
     */
    override fun accept(error: Throwable) {
        (primary as LoadingAdsDialog).dismiss()
        (secondary as AdCallback).onNextAction()
    }

    /**
     * Returns the tag for the completer: kind 16 returns secondary, and the executor branch
     * returns Unit.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? = when (kind) {
        16 -> {
            val deferred = primary as Deferred<*>
            // The completer is resolved from the deferred task's completion, not here.
            deferred.invokeOnCompletion { error ->
                when (error) {
                    null -> completer.set(deferred.getCompleted())
                    is java.util.concurrent.CancellationException -> completer.setCancelled()
                    else -> completer.setException(error)
                }
            }
            secondary
        }
        else -> {
            // The flag is shared between the cancel listener and the runner so that a cancelled
            // future can be seen by the block.
            val cancelled = AtomicBoolean(false)
            val cancelListener = Runnable { cancelled.set(true) }
            val directExecutor = DirectExecutor.INSTANCE
            // The direct executor runs the listener on the completing thread.
            completer.addCancellationListener(cancelListener, directExecutor)
            @Suppress("UNCHECKED_CAST")
            val block = secondary as () -> Any?
            val runner = Runnable {
                if (!cancelled.get()) {
                    try {
                        completer.set(block())
                    } catch (t: Throwable) {
                        completer.setException(t)
                    }
                }
            }
            (primary as Executor).execute(runner)
            Unit
        }
    }

    // Reschedules the delayed notification work and stops observing.
    override fun onChanged(value: List<*>?) {
        // The observer is removed at the end, so this runs for the first emitted value only.
        val application = primary as AdsApplication
        @Suppress("UNCHECKED_CAST")
        val liveData = secondary as LiveData<List<*>?>
        // A null or empty status list skips the cancel but still enqueues a new request.
        if (value != null && !value.isEmpty()) {
            val state = (value[0] as WorkInfo).state
            // Existing work is cancelled only while enqueued or running and only when the
            // five-minute notification is enabled.
            if ((state == WorkInfo.State.ENQUEUED || state == WorkInfo.State.RUNNING) &&
                NotificationHelper.getInstance().getNotificationConfig().getAfter5min().getEnableNotification()
            ) {
                WorkManager.getInstance(application.applicationContext).cancelUniqueWork("handle_after_5min_worker")
            }
        }
        // The delay is five minutes, matching the after-5min notification config.
        val request = OneTimeWorkRequest.Builder(After5MinWorker::class.java).setInitialDelay(5L, TimeUnit.MINUTES).build()
        // Unique under the name the observer watches, so the next status seen is this request's.
        WorkManager.getInstance(application.applicationContext)
            .enqueueUniqueWork("handle_after_5min_worker", ExistingWorkPolicy.REPLACE, request)
        liveData.removeObserver(application.workObserver!!)
    }

    // Starts the event task once when both the fetched settings and the user setting allow it.
    fun runIfEnabled() {
        // The name is passed to the started task and may be null.
        val name = secondary as String?
        if (!CrashShieldHandler.isObjectCrashing(EventBootstrap::class.java)) {
            val settings = primary as t_2?
            try {
                var allowed = false
                // A null settings object counts as disabled.
                val enabled = settings != null && settings.g
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.g0::class.java)) {
                    try {
                        // A failure here leaves allowed false, so the task does not start.
                        com.facebook.g0.a_4.e()
                        allowed = com.facebook.g0.g.a()
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, com.facebook.g0::class.java)
                    }
                }
                if (enabled && allowed) {
                    val bootstrap = EventBootstrap.INSTANCE
                    if (!CrashShieldHandler.isObjectCrashing(bootstrap)) {
                        try {
                            // The started flag is set before execute, so a second call never
                            // starts the task again, even if the first execute throws.
                            if (!EventBootstrap.started) {
                                EventBootstrap.started = true
                                FacebookSdk.getExecutor().execute(u_2(name, 1))
                            }
                        } catch (e: Throwable) {
                            CrashShieldHandler.handleThrowable(e, bootstrap)
                        }
                    }
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, EventBootstrap::class.java)
            }
        }
    }

    /**
     * Kind 9 uploads an event list; every other kind uploads a map.
     */
    override fun execute(): Any? = when (kind) {
        9 -> {
            val events = secondary as Iterable<*>?
            Uploader.e(primary as Uploader, events)
        }
        else -> {
            val values = secondary as HashMap<*, *>?
            Uploader.h(primary as Uploader, values)
        }
    }

    override fun onInterceptClick(): Boolean {
        val activity = primary as RenvaLorActivity
        val viewModel = activity.viewModel
        val local = activity.currentLocal
        // The site index is one less than shortIndex, while the cache is keyed by shortIndex
        // itself.
        val targetSite = local.shortIndex - 1
        val rewarded = viewModel.isRewarded(secondary as ShortPlay, targetSite)
        if (!rewarded) {
            activity.sparseCache[local.shortIndex]?.show()
        }
        // Always true, so the click is consumed whether or not an ad is shown.
        return true
    }

    /**
     * Kinds 2 and 4 both report NATIVE; they differ only in whether primary is cast to Context or
     * Activity.
     */
    override fun onPaidEvent(adValue: AdValue) {
        when (kind) {
            2 -> {
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.valueMicros)
                FirebaseUtil.b(primary as Context, adValue, secondary as String?, AdType.NATIVE)
            }
            3 -> {
                Log.d("Admob", "OnPaidEvent Reward:" + adValue.valueMicros)
                val adUnitId = (secondary as RewardedAd).adUnitId
                FirebaseUtil.b(primary as Context, adValue, adUnitId, AdType.REWARDED)
            }
            4 -> {
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.valueMicros)
                FirebaseUtil.b(primary as Activity, adValue, secondary as String?, AdType.NATIVE)
            }
            else -> {
                val adUnitId = (secondary as AppOpenAd).adUnitId
                FirebaseUtil.b(primary as Context, adValue, adUnitId, AdType.APP_OPEN)
            }
        }
    }

    override fun process(packets: List<Packet>) {
        TaskRunner.a(primary as OutputHandler, secondary as TasksStatsProtoLogger, packets)
    }

    /**
     * Kind 11 passes a Date and kind 12 a header map; any other kind is the realtime client with a
     * Task.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        11 -> ConfigFetchHandler.c(
            primary as ConfigFetchHandler,
            secondary as Date?,
            task
        )
        12 -> ConfigFetchHandler.d(
            primary as ConfigFetchHandler,
            secondary as HashMap<*, *>?,
            task
        )
        else -> ConfigRealtimeHttpClient.a(
            primary as ConfigRealtimeHttpClient,
            secondary as Task<*>?,
            task
        )
    }
}
