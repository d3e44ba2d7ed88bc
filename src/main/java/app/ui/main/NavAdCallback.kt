package app.ui.main

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity

/**
 * Runs once the tab interstitial is over (shown, skipped or not loaded): switches MainActivity to
 * the tab of id, 5/6 Home, 1/2 For You, 3/4 My List, 7/0 Me.
 */
class NavAdCallback(private val activity: MainActivity, private val id: Int) : () -> Unit {
    /**
     * Two ids map to each tab. Any other id, 0 included, falls to Me.
     */
    override fun invoke() {
        activity.switchToTab(
            when (id) {
                5, 6 -> TabType.HOME
                1, 2 -> TabType.FOR_YOU
                3, 4 -> TabType.MY_LIST
                else -> TabType.ME
            }
        )
    }
}
