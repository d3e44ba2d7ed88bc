package app.splash

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.splash.SplashActivity

/**
 * Takes the splash activity but does no work, so returns at once.
 */
suspend fun prefetchSplash(activity: SplashActivity) {
}
