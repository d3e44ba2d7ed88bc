package com.zenvovia.liveshort.ixdatra.goodreels.presentation.uninstall

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import app.ads.callbacks.AppPrefs
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.splash.SplashActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The uninstall shortcut's screens, from the splash on. */
@RunWith(RobolectricTestRunner::class)
class UninstallJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val opened = ArrayList<ActivityController<out Activity>>()

    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(type, intent).also { opened += it }.setup().get()

    private fun nextStarted(): Intent? {
        // 32 passes of 250 ms give 8 seconds of looper time.
        repeat(32) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            shadowOf(app).nextStartedActivity?.let { return it }
        }
        return null
    }

    private fun Activity.tap(id: Int) = requireViewById<View>(id).performClick()

    @Test
    fun theShortcutOpensUninstallWhereKeepingGoesToMainAndAProblemToTheReasons() {
        // A later run, so the splash does not go to the language screen.
        AppPrefs.preferences.edit().putBoolean("IS_FIRST_TIME_KEY", false).commit()
        // The shortcut_value extra "uninstall" is what sends the splash to the uninstall screen.
        open(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("shortcut_value", "uninstall"))
        assertEquals(UninstallActivity::class.java.name, nextStarted()!!.component!!.className)

        // nextStarted only returns an intent and nothing is launched, so the screen is built here.
        val uninstall = open(UninstallActivity::class.java)
        uninstall.tap(R.id.tvUninstallProblemAds)
        assertEquals(UninstallReasonActivity::class.java.name, nextStarted()!!.component!!.className)
        uninstall.tap(R.id.tvUninstallKeep)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(uninstall.isFinishing)
    }

    @Test
    fun otherNeedsATextBeforeSubmittingAndSettingsOpenTheAppsPage() {
        val reasons = open(UninstallReasonActivity::class.java)
        reasons.tap(R.id.tvReasonSettings)
        val settings = nextStarted()!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent carries this package's URI, so the app's own details page opens.
        assertEquals("package:${app.packageName}", settings.dataString)

        // The "other" reason reveals the text field.
        reasons.tap(R.id.tvReason5)
        assertEquals(View.VISIBLE, reasons.requireViewById<View>(R.id.etReasonOther).visibility)
        reasons.tap(R.id.tvReasonSubmit)
        assertTrue(ShadowToast.showedToast(reasons.getString(R.string.reason_des_other)))
        // With the field empty, submitting shows a toast and starts nothing.
        assertNull(nextStarted())
        reasons.requireViewById<EditText>(R.id.etReasonOther).setText("too many ads")
        reasons.tap(R.id.tvReasonSubmit)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }
}
