package com.zenvovia.liveshort.ixdatra.goodreels.presentation

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.ads.callbacks.AppPrefs
import com.bytedance.sdk.shortplay.request.SdkContext
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite.FavouriteActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.intro.IntroActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** Splash, language, favourites and intro, as the app (App in the manifest) runs them. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshInstallOnline() {
        // Clearing the prefs makes every test a first run. commit() rather than apply() finishes
        // the write before the activity reads it.
        AppPrefs.preferences.edit().clear().commit()
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Gives the active network the internet capability so the app sees itself online. The
        // offline test replaces this with an empty set.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Runs the main looper and clock until the app starts an activity (null if none in time). */
    private fun nextStarted(seconds: Int = 8): Intent? {
        // Each pass sleeps 20 ms of real time, for work on other threads, and moves the looper
        // clock on 250 ms. The default 8 seconds is 32 passes.
        repeat(seconds * 4) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            // nextStartedActivity removes the intent it returns, so each call sees only activities
            // started since the last one.
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        return null
    }

    @Test
    fun splashOpensLanguageOnFirstRunThenMainOnceAfter() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val first = nextStarted()!!
        assertEquals(LanguageActivity::class.java.name, first.component!!.className)
        assertTrue(first.getBooleanExtra("NAVIGATE_FROM_SPLASH_KEY", false))
        // Four more clock seconds with no new start shows the language screen was started exactly
        // once.
        assertNull(nextStarted(4)) // the timer, config callback and consent all call in: opened once

        // With the first-run flag false, the splash goes to main instead of the language screen.
        AppPrefs.preferences.edit().putBoolean("IS_FIRST_TIME_KEY", false).commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** Offline, the failed splash ad leads on; the splash's no-connection dialog follows the network. */
    @Test
    fun anOfflineStartGoesOnAndTheNoConnectionDialogFollowsTheNetwork() {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        // An empty capability set has no internet capability, so the device counts as offline.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(LanguageActivity::class.java.name, nextStarted()!!.component!!.className)

        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) // a second one before the dialog is added
        // One clock second lets both broadcasts be handled and the dialog fragment be added.
        nextStarted(1)
        assertTrue(splash.supportFragmentManager.findFragmentByTag("dlgNoConnect")!!.isAdded)
        // Restores the internet capability, so the next broadcast reports online and the dialog is
        // removed.
        freshInstallOnline()
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        nextStarted(1)
        assertNull(splash.supportFragmentManager.findFragmentByTag("dlgNoConnect"))
    }

    @Test
    fun confirmingALanguageSavesItAndTheContentLanguagesFollow() {
        val intent = Intent(app, LanguageActivity::class.java).putExtra("NAVIGATE_FROM_SPLASH_KEY", true)
        val activity = Robolectric.buildActivity(LanguageActivity::class.java, intent).setup().get()
        nextStarted(1)
        val list = activity.requireViewById<RecyclerView>(R.id.rvLanguage)
        // A fixed measure and layout makes the RecyclerView bind its rows. Without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        assertEquals(9, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // VI heads the list
        nextStarted(1)
        activity.requireViewById<android.view.View>(R.id.ivLanguageTick).performClick()
        val next = nextStarted()!!
        assertEquals("vi", AppPrefs.language)
        // displayLanguages is checked only after IntroActivity has been started.
        Robolectric.buildActivity(IntroActivity::class.java).setup()
        assertEquals(listOf("vi"), SdkContext.displayLanguages)
        // Confirming a language from the splash may lead to either screen, so both are accepted.
        assertTrue(next.component!!.className in listOf(IntroActivity::class.java.name, FavouriteActivity::class.java.name))
    }

    @Test
    fun favouritesPickedOnTheServersCategoriesAreSaved() {
        // Sets the content languages that the category request uses.
        SdkContext.displayLanguages = listOf("en")
        val activity = Robolectric.buildActivity(FavouriteActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.rvFavourite)
        // Polls at most 200 times, each 25 ms real and 50 ms clock, for the categories to arrive.
        // return@repeat only skips the rest of one pass; the later passes still run but do
        // nothing.
        repeat(200) {
            if ((list.adapter?.itemCount ?: 0) > 0) return@repeat
            Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        nextStarted(1)
        // Reads back the category id of row 1, the row that was tapped.
        val picked = activity.viewModel.displayState.value.value!![1].category!!.id
        activity.requireViewById<android.view.View>(R.id.tvFavouriteSave).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals(listOf(picked), AppPrefs.favouriteList)
    }

    @Test
    fun introLeadsToFavouritesOnFirstRunElseMain() {
        Robolectric.buildActivity(IntroActivity::class.java).setup().get().requireViewById<android.view.View>(R.id.tvIntroNext).performClick()
        assertEquals(FavouriteActivity::class.java.name, nextStarted()!!.component!!.className)
        // A non-empty favourite list sends intro to main instead of favourites.
        AppPrefs.setFavouriteList(arrayListOf(3L))
        Robolectric.buildActivity(IntroActivity::class.java).setup().get().requireViewById<android.view.View>(R.id.tvIntroNext).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
