package app.renvalor

import androidx.activity.OnBackPressedCallback
import ads.AdsManager
import app.base.BaseFragment
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity

/**
 * Back handling through the dispatcher. Kind 1 hands back to a fragment's onReady; otherwise the
 * player shows the back-home interstitial it preloaded (when it came from Home) and closes.
 */
class BackPressCallback(private val owner: Any, private val kind: Int = 0) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            1 -> (owner as BaseFragment<*>).onReady()
            else -> {
                val activity = owner as RenvaLorActivity
                AdsManager.showInterAd(
                    activity,
                    AdsManager.backHomeInterAd,
                    AdsManager.backHomeInterEnabled && activity.viewModel.fromHome,
                    onNeedSkip = { activity.finish() },
                    actionDoneInter = { activity.finish() }
                )
            }
        }
    }
}
