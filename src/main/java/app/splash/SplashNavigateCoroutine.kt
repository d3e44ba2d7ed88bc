package app.splash

import androidx.core.os.bundleOf
import app.ads.callbacks.AppPrefs
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.splash.SplashActivity
import kotlinx.coroutines.delay

/**
 * The splash's init flow: with an ad to try it takes the splash ad step (whose callback comes back
 * here with no ad showing), else it leaves the splash.
 */
class SplashNavigateCoroutine(private val isAdShowing: Boolean, private val activity: SplashActivity) {
    suspend fun startInitFlow() {
        if (isAdShowing) handleSplashAd(activity) else navigateFromSplash(activity, shouldDelay = false)
    }
}

/**
 * Leaves the splash screen, optionally after a fixed pause, then finishes it so back does not
 * return here.
 */
suspend fun navigateFromSplash(
    activity: SplashActivity,
    shouldDelay: Boolean
) {
    if (shouldDelay) {
        // Waits 3000 ms before navigating when asked to delay.
        delay(3000L)
    }
    // The first launch routes through LanguageActivity, marked as coming from splash.
    if (AppPrefs.isFirstTime) {
        activity.launchActivity(
            LanguageActivity::class.java, bundleOf("NAVIGATE_FROM_SPLASH_KEY" to true)
        )
    } else {
        activity.launchActivity(MainActivity::class.java)
    }
    activity.finish()
}
