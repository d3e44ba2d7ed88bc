package com.zenvovia.liveshort.ixdatra.goodreels.presentation.appschedule

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.ads.callbacks.AppPrefs
import app.util.ViewFinder
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotifyJobsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private lateinit var workManager: WorkManager

    @Before
    fun setUp() {
        AppPrefs.init(context)
        // SynchronousExecutor runs a worker on the calling thread, so a met delay has run the work
        // by the time the next line runs.
        val config = Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(context, config)
        workManager = WorkManager.getInstance(context)
    }

    private fun runDaily(id: Int): android.app.Notification {
        // single() fails if a unique name holds more than one work.
        val work = workManager.getWorkInfosForUniqueWork("notify_$id").get().single()
        // Marks the delay as met so the worker runs now. The notification is then looked up by the
        // same number as in the work's unique name.
        WorkManagerTestInitHelper.getTestDriver(context)!!.setInitialDelayMet(work.id)
        val manager = context.getSystemService(NotificationManager::class.java)
        return shadowOf(manager).getNotification(id)
    }

    @Test
    fun dailyWorksEnqueueOnceAndTheLastPostsAndReschedules() {
        ViewFinder.scheduleDailyNotifications(context, true)
        // Scheduling twice checks that each unique name still holds one work.
        ViewFinder.scheduleDailyNotifications(context, true)
        // Three daily works, named notify_0 to notify_2.
        for (id in 0..2) {
            val works = workManager.getWorkInfosForUniqueWork("notify_$id").get()
            assertEquals(WorkInfo.State.ENQUEUED, works.single().state)
            assertTrue(works.single().tags.contains("notify_$id"))
        }
        val today = workManager.getWorkInfosForUniqueWork("notify_2").get().single().id
        val notification = runDaily(2)
        assertEquals("Trending tonight", shadowOf(notification).contentTitle)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.zenvovia.liveshort.ixdatra.goodreels.presentation.splash.SplashActivity", intent.component!!.className)
        // The worker read the type, the window and the end mark the schedule wrote.
        val log = AppPrefs.preferences.getStringSet("LIST_SCHEDULE_DAILY_KEY", null)!!.single()
        assertTrue(log, log.startsWith("19:00-21:00 NOTIFY_HOT"))
        // Lets the main looper run the step that follows the finished work.
        ShadowLooper.idleMainLooper()
        // Once it has finished, tomorrow's last work takes its unique name.
        val next = workManager.getWorkInfosForUniqueWork("notify_2").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, next.state)
        // A new work id means the old work was replaced, not left in place.
        assertNotEquals(today, next.id)
    }

    @Test
    fun aSeenDramaTurnsTheDailyNotificationIntoContinueWatching() {
        val drama = ShortPlay(7, "Lost Crown", 30, 0, "", "", "en")
        // shortIndex 4 and shortSecond 12 must come back as the intent extras checked below.
        AppPrefs.seenShortDrama = IxdaTraLocal(ixdaTra = drama, shortIndex = 4, shortSecond = 12)
        ViewFinder.scheduleDailyNotifications(context, true)
        val notification = runDaily(0)
        assertEquals("Continue watching", shadowOf(notification).contentTitle)
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals("com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity", intent.component!!.className)
        assertTrue(intent.getBooleanExtra("NAVIGATE_FROM_NOTIFY_KEY", false))
        assertEquals(4, intent.getIntExtra("SHORT_PLAY_INDEX_KEY", 0))
        assertEquals(12, intent.getIntExtra("SHORT_PLAY_PLAY_TO_SECOND_KEY", 0))
        assertEquals(7L, intent.getParcelableExtra<ShortPlay>("SHORT_PLAY_KEY")!!.id)
    }
}
