package app.renvalor

import androidx.activity.OnBackPressedCallback
import app.base.BaseFragment

/**
 * Back handling through the dispatcher. Kind 1 hands back to a fragment's onReady; otherwise the
 * player shows the back-home interstitial it preloaded (when it came from Home) and closes.
 */
class BackPressCallback(private val owner: Any, private val kind: Int = 0) : OnBackPressedCallback(true) {
    /**
     * Enabled from creation, so it takes every back press until disabled or removed.
     */
    override fun handleOnBackPressed() {
        when (kind) {
            // The owner's type must match the kind, or the cast throws.
            1 -> (owner as BaseFragment<*>).onReady()
            else -> (owner as PlayerBack).onPlayerBack()
        }
    }

    /** The player's own back (RenvaLorActivity): the back-home interstitial, then close. */
    fun interface PlayerBack {
        fun onPlayerBack()
    }
}
