package splash

import android.content.Intent
import com.nlbn.ads.callback.AdCallback
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.splash.SplashActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.uninstall.UninstallActivity

/**
 * The splash ad's callback: when the ad is done (shown, failed or timed out) kind 0 goes on from
 * the splash, kind 1 (the uninstall shortcut's ad) to the uninstall screen.
 */
class SplashNavigator(private val activity: SplashActivity, private val kind: Int) : AdCallback() {
    override fun onNextAction() {
        // Any kind other than 0 takes the uninstall path.
        if (kind == 0) {
            activity.startInitFlow(isAdShowing = false)
        } else {
            activity.startActivity(Intent(activity, UninstallActivity::class.java))
            // Closes the splash and every activity below it in the task, so back does not return
            // to them.
            activity.finishAffinity()
        }
    }
}
