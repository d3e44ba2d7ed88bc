package com.nlbn.ads.util

import android.app.Activity
import android.app.Application
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.AppHolder
import app.collection.DialogListener
import app.handlers.TaggedCallback
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.nlbn.ads.notification.NotificationHelper
import com.nlbn.ads.worker.After30MinJobService
import com.nlbn.ads.worker.FileObserverWorker
import com.nlbn.ads.worker.RecentJobService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@Suppress("unused")
abstract class AdsApplication : Application(), DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Set on start and resume and never cleared, so it keeps the last started or resumed activity.
     */
    private var currentActivity: Activity? = null
    /**
     * These job ids must stay distinct, because pending jobs are matched and cancelled by id.
     */
    private val after30MinJobId = 3004
    private val recentJobId = 3006


    override fun onCreate() {
        super<Application>.onCreate()
        AppHolder.init(this)
        // This runs first so the debug flag is set before Admob and Adjust initialise.
        AppUtil.isDebug = buildDebug()
        Log.i("Application", " run debug: " + AppUtil.isDebug)

        Admob.getInstance().initAdmob(this, getListTestDeviceId())

        val defaultsAsyncFirebase: Int = getDefaultsAsyncFirebase()
        val minimumFetch: Long = getMinimumFetch()

        val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        mFirebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(minimumFetch)
                .build()
        )
        // The defaults apply until fetchAndActivate completes; every value read inside the
        // listener comes from the activated config.
        mFirebaseRemoteConfig.setDefaultsAsync(defaultsAsyncFirebase)
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task: Task<Boolean> ->
                if (task.isSuccessful) {
                    // 20 is used when no remote key is given, and also when the fetch fails.
                    var intervalShowInterstitial = 20
                    val keyRemoteIntervalShowInterstitial = getKeyRemoteIntervalShowInterstitial()
                    if (keyRemoteIntervalShowInterstitial != null
                        && !keyRemoteIntervalShowInterstitial.isEmpty()
                    ) {
                        // An absent remote key reads as 0 here, not 20.
                        intervalShowInterstitial =
                            mFirebaseRemoteConfig.getLong(keyRemoteIntervalShowInterstitial).toInt()
                    }
                    Admob.getInstance().setIntervalShowInterstitial(intervalShowInterstitial)

                    // If remote resume is enabled, the ad id comes from remote config under
                    // getKeyRemoteAdsResume(). Otherwise it falls back to the local
                    // getResumeAdId(). Both paths require enableAdsResume().
                    if (enableRemoteAdsResume()) {
                        if (enableAdsResume()) {
                            AppOpenManager.getInstance().setAppResumeAdId(
                                FirebaseRemoteConfig.getInstance().getString(getKeyRemoteAdsResume())
                            )
                        }
                    } else if (enableAdsResume()) {
                        AppOpenManager.getInstance().setAppResumeAdId(getResumeAdId())
                    }

                    // The file-observer work is only set up after a successful fetch, because it
                    // depends on the notification config.
                    setupObserver()
                } else {
                    // On a failed fetch, the local resume id is set even when enableAdsResume() is
                    // false.
                    AppOpenManager.getInstance().setAppResumeAdId(getResumeAdId())
                    Admob.getInstance().setIntervalShowInterstitial(20)
                }
            }

        // This must precede AppOpenManager.init, which runs only when resume ads are enabled.
        PreferenceManager.init(this)
        if (enableAdsResume()) {
            AppOpenManager.getInstance().init(this)
        }


        NotificationHelper.getInstance().initNotification(getIntentOpenNotification())

        if (enableAdjustTracking()) {
            Adjust.getInstance().init(this, getAdjustToken(), buildDebug())
        }

        Executors.newSingleThreadScheduledExecutor().execute(DialogListener(this, 5))
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(this)
    }

    /**
     * Returns true only if a pending job has this id. A missing scheduler counts as not scheduled.
     */
    open fun isJobScheduled(context: Context, jobID: Int): Boolean {
        var allow = false

        val scheduler = context.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler?

        if (scheduler != null) {
            for (jobInfo in scheduler.allPendingJobs) {
                if (jobInfo.id == jobID) {
                    allow = true
                    break
                }
            }
        }

        return allow
    }


    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    open fun logRevenueAdjustWithCustomEvent(revenue: Double, currency: String) {
    }

    open fun logRevenueAppsflyerWithCustomEvent(revenue: Double, currency: String) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        Admob.getInstance().clearCompositeDisposable()
    }

    /**
     * On returning to the foreground, pending after-30-min and recent notification jobs are
     * cancelled so they do not fire while the app is visible.
     */
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        val scheduler = applicationContext.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler?
        if (isJobScheduled(applicationContext, after30MinJobId)) {
            scheduler?.cancel(after30MinJobId)
        }
        if (isJobScheduled(applicationContext, recentJobId)) {
            scheduler?.cancel(recentJobId)
        }
        val workManager = WorkManager.getInstance(applicationContext)
        workManager.cancelUniqueWork("handle_after_5min_worker")
    }

    var workObserver: Observer<List<*>?>? = null

    override fun onPause(owner: LifecycleOwner) {
        // Nothing is scheduled until an activity has been started or resumed at least once.
        if (currentActivity == null) return
        val ad = Admob.getInstance()
        val notificationHelper = NotificationHelper.getInstance()
        val notificationConfig = notificationHelper.getNotificationConfig()

        if (ad.isLoadFullAds() && (notificationConfig != null)) {
            val disableRecentActivity = ad.getDisableRecentNotificationActivityList()

            // Activities in the disable list get no recent notification, but the 30-minute and
            // 5-minute steps below still run.
            if (disableRecentActivity == null || !disableRecentActivity.contains(currentActivity!!::class.java)) {
                val specialRecentActivity = notificationConfig.getSpecialRecentActivity()
                val context = applicationContext
                var showRecentNotification = true

                if (!specialRecentActivity.isNullOrEmpty()) {
                    // Matching is a substring test on the activity's simple class name; the first
                    // matching entry wins.
                    val specialRecent = specialRecentActivity.firstOrNull{ currentActivity!!::class.java.simpleName.contains(it.screenName)}
                    if (specialRecent!=null){
                        val jobScheduler =
                            applicationContext.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler

                        // Any earlier recent job is cancelled first, so only one is pending at a
                        // time.
                        if (isJobScheduled(applicationContext, recentJobId)) {
                            jobScheduler.cancel(recentJobId)
                        }

                        val bundle = PersistableBundle()
                        bundle.putString("title", specialRecent.title)
                        bundle.putString("content", specialRecent.content)

                        val componentName = ComponentName(applicationContext, RecentJobService::class.java)
                        val info = JobInfo.Builder(recentJobId, componentName)
                            .setExtras(bundle)
                            .setMinimumLatency(specialRecent.delay.toLong()*1000)
                            .build()
                        jobScheduler.schedule(info)
                        // On special screens the delayed job replaces the immediate notification.
                        showRecentNotification = false
                    } else {
                        // Outside the special screens, a configured target list limits the recent notification
                        val recent = notificationConfig.getRecent()
                        if (recent != null) {
                            val targets = recent.getActivitySpecificTargets()
                            // With a recent config but no targets, no notification is shown. With
                            // no recent config, or no special list at all, it is shown.
                            showRecentNotification = !targets.isNullOrEmpty()
                                    && targets.any { currentActivity!!::class.java.simpleName.contains(it) }
                        }
                    }
                }
                if (showRecentNotification) {
                    notificationHelper.showRecentAppNotification(context, getIntentOpenNotification())
                }
            }

            if (notificationConfig.getAfter30min() != null && notificationConfig.getAfter30min()
                    .getEnableNotification()
            ) {
                // The existing job is replaced, so repeated pauses restart the countdown rather
                // than stacking jobs.
                val jobScheduler =
                    applicationContext.getSystemService(JOB_SCHEDULER_SERVICE) as JobScheduler

                if (isJobScheduled(applicationContext, after30MinJobId)) {
                    jobScheduler.cancel(after30MinJobId)
                }

                val componentName =
                    ComponentName(applicationContext, After30MinJobService::class.java)
                val info = JobInfo.Builder(after30MinJobId, componentName)
                    .setMinimumLatency((30 * 60 * 1000).toLong())
                    .build()
                jobScheduler.schedule(info)
            }

            if (notificationConfig.getAfter5min() != null && notificationConfig.getAfter5min()
                    .getEnableNotification()
            ) {
                scheduleAfter5MinWorker()
            }
        }
    }

    /**
     * Returns early unless the config exists and isEnableHandleNewFile is true.
     */
    private fun setupObserver() {
        val notificationHelper = NotificationHelper.getInstance()
        if (notificationHelper.getNotificationConfig() == null
            || !notificationHelper.getNotificationConfig().isEnableHandleNewFile
        ) {
            return
        }
        val work = applicationContext
        val workManager = WorkManager.getInstance(work)
        val liveData = workManager.getWorkInfosForUniqueWorkLiveData(
            "handle_new_file_worker"
        )
        liveData.observeForever(object : Observer<List<WorkInfo>> {
            override fun onChanged(value: List<WorkInfo>) {
                // The worker is enqueued only when no work exists under this name. The observer
                // then removes itself, so it enqueues at most once per observer.
                if (value.isNullOrEmpty() && Admob.getInstance().isLoadFullAds()) {
                    val request = OneTimeWorkRequest.Builder(FileObserverWorker::class.java)
                        .setInitialDelay(1L, TimeUnit.MINUTES)
                        .build()
                    val workManagerInstance = WorkManager.getInstance(applicationContext)
                    workManagerInstance.enqueueUniqueWork("handle_new_file_worker", ExistingWorkPolicy.KEEP, request)
                    liveData.removeObserver(this)
                }
            }
        })
    }

    fun scheduleAfter5MinWorker() {
        val work = applicationContext
        val workManager = WorkManager.getInstance(work)
        val liveData = workManager.getWorkInfosForUniqueWorkLiveData(
            "handle_after_5min_worker"
        )
        // Kept in a field so the same observer instance can be referenced later. A new observer is
        // created on every call.
        workObserver = TaggedCallback(
            6,
            this,
            liveData
        )
        liveData.observeForever(workObserver!!)
    }

    abstract fun getResumeAdId(): String

    /**
     * A null result is stored as is in AppUtil.isDebug and passed to Adjust.
     */
    abstract fun buildDebug(): Boolean?

    abstract fun getKeyRemoteIntervalShowInterstitial(): String?

    abstract fun getListTestDeviceId(): List<String>

    open fun getKeyRemoteAdsResume(): String {
        return ""
    }

    open fun getVersionCode(): Int {
        return 100
    }

    open fun getDefaultsAsyncFirebase(): Int {
        return R.xml.remote_config_defaults
    }

    /**
     * This is in seconds, matching setMinimumFetchIntervalInSeconds.
     */
    open fun getMinimumFetch(): Long {
        return 30
    }

    open fun getAdjustToken(): String? {
        return null
    }

    open fun getAdjustAttributionChangedListener(): OnAdjustAttributionChangedListener? {
        return null
    }

    /**
     * Returns null if the package has no launcher activity.
     */
    open fun getIntentOpenNotification(): Intent? {
        return applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
    }

    open fun enableAdjustTracking(): Boolean {
        return false
    }

    open fun enableRemoteAdsResume(): Boolean {
        return false
    }

    abstract fun enableAdsResume(): Boolean
}
