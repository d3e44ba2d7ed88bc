package app.core

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.ads.callbacks.AppPrefs
import app.event.AppEvent
import app.event.AppEventBus
import app.event.ConnectionEvent
import app.event.EventSubscriber
import app.event.RefreshEvent
import app.network.handleState
import app.network.setDebouncedClickListener
import app.state.CollectionKind
import app.state.CollectionState
import app.state.LoadCallback
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.TimerUtil
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class CoreLayerTest {
    class Subscriber : EventSubscriber {
        val received = mutableListOf<AppEvent>()

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        override fun onEvent(event: AppEvent) {
            received += event
            // Removing the sticky copy after handling keeps it from reaching subscribers that
            // register later.
            AppEventBus.getInstance()?.removeStickyEvent(event)
        }
    }

    @After
    fun clearBus() = EventBus.getDefault().removeAllStickyEvents()

    @Test
    fun eventPostedBeforeRegisteringArrivesOnceAndIsRemovedAfterHandling() {
        val bus = AppEventBus.getInstance()!!
        val event = RefreshEvent()
        // Posted before any subscriber exists; sticky delivery hands it over when one registers.
        bus.post(event)
        val late = Subscriber()
        bus.register(late)
        assertEquals(listOf<AppEvent>(event), late.received)

        // Handled sticky events are gone, so a later subscriber no longer gets it.
        val later = Subscriber()
        // The static register reaches the same bus as the instance register.
        AppEventBus.register(later)
        assertEquals(emptyList<AppEvent>(), later.received)

        val connection = ConnectionEvent(false)
        bus.post(connection)
        // A live event reaches the still-registered subscriber after the sticky one.
        assertEquals(listOf<AppEvent>(event, connection), late.received)
        bus.unregister(late)
        AppEventBus.unregister(later)
        bus.post(RefreshEvent())
        // Both subscribers are unregistered, so this last post reaches no one.
        assertEquals(2, late.received.size)
    }

    @Test
    fun stateKindFollowsValueAndErrorAndRoutesToTheCallback() {
        val calls = mutableListOf<String>()
        val callback = object : LoadCallback {
            override fun showLoadingState() { calls += "loading" }
            override fun onSuccess() { calls += "success" }
            override fun onError(error: Throwable) { calls += "error:" + error.message }
        }
        // No value and no error counts as Loading.
        val loading = CollectionState<List<Int>>()
        val success = CollectionState(listOf(1))
        val failure = CollectionState<List<Int>>(error = IllegalStateException("offline"))
        assertEquals(CollectionKind.Loading, loading.kind)
        assertEquals(CollectionKind.Success, success.kind)
        assertEquals(CollectionKind.Failure, failure.kind)
        listOf(loading, success, failure).forEach { handleState(it, callback) }
        assertEquals(listOf("loading", "success", "error:offline"), calls)

        // Only the branch that matches the kind runs, and each call returns the state so the calls
        // chain.
        success.onLoading { calls += "x" }.onSuccess { calls += "value:$it" }.onError { calls += "x" }
        assertEquals("value:[1]", calls.last())
    }

    @Test
    fun clicksWithinTheDebounceIntervalCountOnce() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setDebouncedClickListener { clicks++ }
        view.performClick()
        // A second click right away is dropped; after idling 700 ms the interval is over.
        view.performClick()
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun eachPreferenceReadsBackUnderEveryCallersName() {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        assertEquals("en", AppPrefs.getLanguage())
        // Writing the raw key shows that the property and the getter read the same stored value.
        AppPrefs.preferences.edit().putString("LANGUAGE_SETTING", "vi").apply()
        assertEquals("vi", AppPrefs.language)
        assertEquals("vi", AppPrefs.getLanguage())

        assertTrue(AppPrefs.isFirstTime && AppPrefs.isFirstTime())
        AppPrefs.preferences.edit().putBoolean("IS_FIRST_TIME_KEY", false).apply()
        assertFalse(AppPrefs.isFirstTime || AppPrefs.isFirstTime())

        // With nothing stored, the back count starts at 1.
        assertEquals(1, AppPrefs.getBackCount())
        // Back count and rate-back show count share one stored value: 1 plus three increments
        // through three names gives 4 for both.
        AppPrefs.writeBackCount(AppPrefs.getBackCount() + 1)
        AppPrefs.rateBackAppShowCount = AppPrefs.rateBackAppShowCount + 1
        AppPrefs.setRateBackAppShowCount(AppPrefs.getRateBackAppShowCount() + 1)
        assertEquals(4, AppPrefs.rateBackAppShowCount)
        assertEquals(4, AppPrefs.getBackCount())

        assertFalse(AppPrefs.isRateApp())
        AppPrefs.setRateApp()
        assertTrue(AppPrefs.isRateApp && AppPrefs.isRateApp())

        AppPrefs.setFavouriteList(arrayListOf(3L, 5L))
        // Null leaves the stored list as it was.
        AppPrefs.setFavouriteList(null)
        assertEquals(setOf(3L, 5L), AppPrefs.favoriteList.toSet())
        assertEquals(AppPrefs.favouriteList, AppPrefs.favoriteList)

        assertNull(AppPrefs.seenShortDrama)
        // The setter, seenShortDrama and the getter all read the same stored item.
        AppPrefs.theShortDramaHasBeenSeen = IxdaTraLocal(idLocal = 7, shortIndex = 2, shortSecond = 40)
        assertEquals(7L, AppPrefs.seenShortDrama!!.idLocal)
        assertEquals(40, AppPrefs.theShortDramaHasBeenSeen!!.shortSecond)
    }

    @Test
    fun dailyNotificationsFallInTheirWindowsAndRetryMovesToTomorrow() {
        // Three times per day, one in each two-hour window starting at hours 8, 12 and 19.
        val today = TimerUtil.randomMillisInRanges(false)
        val tomorrow = TimerUtil.randomMillisInRanges(true)
        val day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        today.zip(listOf(8, 12, 19)).forEach { (notify, hour) ->
            val at = Calendar.getInstance().apply { timeInMillis = notify.time!! }
            assertEquals(day, at.get(Calendar.DAY_OF_YEAR))
            assertTrue(at.get(Calendar.HOUR_OF_DAY) in hour until hour + 2)
        }
        // Only the last of the day's three is marked as the end.
        assertEquals(listOf(false, false, true), today.map { it.isEnd })
        tomorrow.zip(today).forEach { (next, now) ->
            assertTrue(next.time!! - now.time!! in 22 * 3_600_000L..26 * 3_600_000L)
        }
        // 90 000 ms is 1 min 30 s, printed as hours:minutes:seconds.
        assertEquals("00:01:30", TimerUtil.millisToTimeStringSimple(90_000))
    }
}
