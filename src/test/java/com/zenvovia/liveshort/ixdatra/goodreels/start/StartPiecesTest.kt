package com.zenvovia.liveshort.ixdatra.goodreels.start

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.SavedStateHandle
import app.ads.callbacks.AppPrefs
import app.base.AppUpdateListener
import app.data.LanguageRepository
import app.event.AppEvent
import app.event.ConnectionEvent
import app.event.EventSubscriber
import app.event.AppEventBus
import app.language.LanguageDisplay
import app.language.LanguageSelector
import app.language.LanguageType
import app.language.LanguageViewModel
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.appboardcast.NetworkStateReceiver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartPiecesTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clearBus() = EventBus.getDefault().removeAllStickyEvents()

    private fun idle(seconds: Long) {
        // Each second is four passes of 20 ms real time and 250 ms clock.
        repeat((seconds * 4).toInt()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        }
    }

    private fun languages(fromSplash: Boolean): Pair<LanguageViewModel, List<LanguageDisplay>> {
        // Built without an activity. The saved-state key alone decides whether the list opens in
        // from-splash mode.
        val viewModel = LanguageViewModel(LanguageRepository(), SavedStateHandle(mapOf("NAVIGATE_FROM_SPLASH_KEY" to fromSplash)))
        // Waits at most 100 × 20 ms for the list to load, and stops sleeping once it is set.
        repeat(100) { if (viewModel.uiState.value.value == null) Thread.sleep(20) }
        return viewModel to viewModel.uiState.value.value!!
    }

    @Test
    fun fromSplashTheHighlightedLanguageIsTheOneSelectedUntilATap() {
        AppPrefs.preferences.edit { putString("LANGUAGE_SETTING", "vi") }
        val (viewModel, list) = languages(fromSplash = true)
        assertEquals(9, list.size)
        // From the splash the saved VI is ignored: nothing is selected and EN carries only the
        // focus mark.
        assertTrue(list.none { it.isSelect })
        assertEquals(listOf(LanguageType.EN), list.filter { it.isShowFocus }.map { it.type })
        assertEquals(LanguageType.EN, viewModel.selectedLanguage)

        // A tap moves the choice to a selected mark and clears the focus mark.
        LanguageSelector(viewModel, LanguageType.KO).select()
        val after = viewModel.uiState.value.value!!
        assertEquals(listOf(LanguageType.KO), after.filter { it.isSelect }.map { it.type })
        assertTrue(after.none { it.isShowFocus })
        assertEquals(LanguageType.KO, viewModel.selectedLanguage)
    }

    @Test
    fun fromMeTheCurrentLanguageIsSelected() {
        AppPrefs.preferences.edit { putString("LANGUAGE_SETTING", "vi") }
        val (viewModel, list) = languages(fromSplash = false)
        assertEquals(listOf(LanguageType.VI), list.filter { it.isSelect }.map { it.type })
        assertEquals(LanguageType.VI, viewModel.selectedLanguage)
    }

    class Subscriber : EventSubscriber {
        val received = mutableListOf<AppEvent>()

        /**
         * sticky = true also delivers an event posted before registration, so the test reads the
         * last one received.
         */
        @Subscribe(sticky = true)
        override fun onEvent(event: AppEvent) {
            received += event
        }
    }

    @Test
    fun theReceiverPostsWhetherTheDeviceIsOnline() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setDefaultNetworkActive(false)
        // With no active network info and the default network inactive, the receiver should report
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val subscriber = Subscriber()
        AppEventBus.register(subscriber)
        NetworkStateReceiver().onReceive(app, Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // The subscriber is unregistered before the assertion, so only events from this receive
        // are counted.
        AppEventBus.getInstance()!!.unregister(subscriber)
        assertFalse((subscriber.received.last() as ConnectionEvent).connected)
    }

    @Test
    fun withNoUpdateToInstallTheUpdateCheckLetsTheCallerGoOn() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var wentOn = 0
        AppUpdateListener(activity, true) { wentOn++ }
        // Three clock seconds let the callback run, and the assertion checks it ran exactly once.
        idle(3)
        assertEquals(1, wentOn)
    }
}
