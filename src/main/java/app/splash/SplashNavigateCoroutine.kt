package app.splash

import androidx.core.os.bundleOf
import ads.AdsManager
import app.ads.callbacks.AppPrefs
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.splash.SplashActivity
import kotlinx.coroutines.delay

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
    // First launch or the backHomeInter flag routes through LanguageActivity, marked as coming
    // from splash.
    if (AppPrefs.isFirstTime || AdsManager.backHomeInter) {
        activity.launchActivity(
            LanguageActivity::class.java, bundleOf("NAVIGATE_FROM_SPLASH_KEY" to true)
        )
    } else {
        activity.launchActivity(MainActivity::class.java)
    }
    activity.finish()
}
