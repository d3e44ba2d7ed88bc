package com.zenvovia.liveshort.ixdatra.goodreels.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.transition.CallbackAdapter
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import app.ads.callbacks.AppPrefs
import app.event.AppEventBus
import app.event.ConnectionEvent
import app.exit.NativeAdFragment
import app.mylist.MyListFragment
import app.presentation.me.MeFragment
import app.rate.RateDialogFragment
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.testing.FakeReviewManager
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/** Main's tabs, offline dialog and daily schedule; Me and its rate dialog's review flow; leaving from Me. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        // Preferences start empty apart from the first-time flag, so stored counts and the
        // schedule flag begin unset.
        AppPrefs.preferences.edit().clear().putBoolean("IS_FIRST_TIME_KEY", false).commit()
        // The test WorkManager must exist before Main schedules its daily work.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        // The active network reports internet, so Main starts online and offline is only simulated
        // through ConnectionEvent.
        val manager = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @org.junit.After
    fun close() = opened.forEach { it.pause().stop().destroy() } // they leave the event bus

    private fun idle(ms: Long = 500) {
        // The short real sleep gives other threads time to post back before virtual time advances
        // by ms.
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /**
     * Every controller is recorded so close can tear it down.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup().get().also { idle() }

    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.flMainContainer)

    private fun MainActivity.tap(id: Int) { requireViewById<View>(id).performClick(); idle() }

    /**
     * A dialog may sit in a child fragment manager, so fragments' children are searched before the
     * activity's own manager.
     */
    private fun MainActivity.dialog(tag: String) = (supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag(tag) }
        ?: supportFragmentManager.findFragmentByTag(tag)) as DialogFragment?

    private fun enqueued() = WorkManager.getInstance(app).getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get().size

    @Test
    fun tabsSwitchOfflineShowsTheDialogAndTheDailyWorkIsScheduledOnce() {
        val activity = main()
        activity.tap(R.id.llMainTabMyList)
        assertTrue(activity.shown() is MyListFragment)
        activity.tap(R.id.llMainTabMe)
        assertTrue(activity.shown() is MeFragment)

        AppEventBus.post(ConnectionEvent(false))
        AppEventBus.post(ConnectionEvent(false)) // a second offline event before the dialog is added
        idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("dlgNoConnect")!!.isAdded)
        AppEventBus.post(ConnectionEvent(false)) // and one while it shows
        idle()

        // Once HAS_SCHEDULE_DAILY_KEY is set, a second Main must not enqueue the daily work again.
        val scheduled = enqueued()
        assertTrue(AppPrefs.preferences.getBoolean("HAS_SCHEDULE_DAILY_KEY", false))
        main()
        assertEquals(scheduled, enqueued())
    }

    @Test
    fun meRatesOnceOpensTheLanguageAndSharesTheApp() {
        val activity = main()
        activity.tap(R.id.llMainTabMe)
        val rateRow = activity.requireViewById<View>(R.id.rateUsLayout)
        rateRow.performClick(); idle()
        val rate = activity.dialog("rateDlg") as RateDialogFragment
        rate.requireView().requireViewById<View>(R.id.tvRate).performClick(); idle()
        // Tapping rate records that the user rated.
        assertTrue(AppPrefs.isRateApp)
        // the review flow was asked for: here no Play Store answers, so CallbackAdapter kind 8 reports the error
        assertTrue(ShadowLog.getLogsForTag("ReviewError").single().msg.contains("PLAY_STORE_NOT_FOUND"))
        var launched = false // where Play answers, kind 8 launches the flow it was given
        val play = object : FakeReviewManager(app) {
            override fun launchReviewFlow(a: Activity, info: ReviewInfo) = super.launchReviewFlow(a, info).also { launched = true }
        }
        @Suppress("UNCHECKED_CAST")
        (play.requestReviewFlow() as Task<Any?>).addOnCompleteListener(CallbackAdapter(rate, 8, play, activity)); idle()
        assertTrue(launched)
        // After rating, Me hides its rate row.
        assertEquals(View.GONE, rateRow.visibility)
        // Earlier started activities are cleared so the next check sees only the language screen.
        shadowOf(app).clearNextStartedActivities()

        activity.tap(R.id.languageLayout)
        assertEquals(LanguageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.tap(R.id.shareLayout)
        // Sharing goes through a chooser, so the share intent is the chooser's EXTRA_INTENT.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("application https://play.google.com/store/apps/details?id=com.zenvovia.liveshort.ixdatra.goodreels"))
    }

    @Test
    fun backOnMeAsksForARatingOnEvenCountsElseOffersTheExit() {
        val activity = main()
        activity.tap(R.id.llMainTabMe)
        activity.onBackPressedDispatcher.onBackPressed(); idle()
        assertTrue(activity.dialog("exit") is NativeAdFragment) // first back: count 1
        // Leaving through the dialog finishes the activity and stores a count of 2 for the next
        // launch.
        activity.dialog("exit")!!.requireView().requireViewById<View>(R.id.tvExitAppExit).performClick(); idle()
        assertEquals(2, AppPrefs.rateBackAppShowCount)
        assertTrue(activity.isFinishing)

        val again = main()
        again.tap(R.id.llMainTabMe)
        // On the next launch the stored even count brings up the rate dialog instead of the exit
        // dialog.
        again.onBackPressedDispatcher.onBackPressed(); idle()
        assertTrue(again.dialog("rateDLg") is RateDialogFragment)
        // With the app marked rated, the next back shows the exit dialog.
        AppPrefs.setRateApp()
        again.dialog("rateDLg")!!.dismissNow()
        again.onBackPressedDispatcher.onBackPressed(); idle()
        assertFalse(again.dialog("exit") == null)
    }
}
