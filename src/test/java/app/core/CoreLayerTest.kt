package app.core

import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.event.AppEvent
import app.event.AppIndexingHelper
import app.event.ConnectionEvent
import app.event.EventSubscriber
import app.event.RefreshEvent
import app.network.handleState
import app.network.setDebouncedClickListener
import app.state.CollectionKind
import app.state.CollectionState
import app.state.LoadCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CoreLayerTest {
    class Subscriber : EventSubscriber {
        val received = mutableListOf<AppEvent>()

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        override fun onEvent(event: AppEvent) {
            received += event
            AppIndexingHelper.getInstance()?.removeStickyEvent(event)
        }
    }

    @After
    fun clearBus() = EventBus.getDefault().removeAllStickyEvents()

    @Test
    fun eventPostedBeforeRegisteringArrivesOnceAndIsRemovedAfterHandling() {
        val bus = AppIndexingHelper.getInstance()!!
        val event = RefreshEvent()
        bus.post(event)
        val late = Subscriber()
        bus.register(late)
        assertEquals(listOf<AppEvent>(event), late.received)

        // Handled sticky events are gone, so a later subscriber no longer gets it.
        val later = Subscriber()
        AppIndexingHelper.register(later)
        assertEquals(emptyList<AppEvent>(), later.received)

        val connection = ConnectionEvent(false)
        bus.post(connection)
        assertEquals(listOf<AppEvent>(event, connection), late.received)
        bus.unregister(late)
        AppIndexingHelper.unregister(later)
        bus.post(RefreshEvent())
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
        val loading = CollectionState<List<Int>>()
        val success = CollectionState(listOf(1))
        val failure = CollectionState<List<Int>>(error = IllegalStateException("offline"))
        assertEquals(CollectionKind.Loading, loading.kind)
        assertEquals(CollectionKind.Success, success.kind)
        assertEquals(CollectionKind.Failure, failure.kind)
        listOf(loading, success, failure).forEach { handleState(it, callback) }
        assertEquals(listOf("loading", "success", "error:offline"), calls)

        success.onLoading { calls += "x" }.onSuccess { calls += "value:$it" }.onError { calls += "x" }
        assertEquals("value:[1]", calls.last())
    }

    @Test
    fun clicksWithinTheDebounceIntervalCountOnce() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.setDebouncedClickListener { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        view.performClick()
        assertEquals(2, clicks)
    }
}
