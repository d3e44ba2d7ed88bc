package app.ixdatra

import android.view.View
import androidx.core.os.bundleOf
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.search.SearchActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.share.ShareActivity

/**
 * One click handler for three targets, picked by kind: 0 opens search, 1 opens share, anything
 * else opens the drama player.
 */
class NavigationClickHandler(
    private val host: ForYouFragment2,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * The argument type depends on kind: a View for 0, a ShortPlay otherwise; a mismatched
     * argument throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // kind 0 is bound to a view click
                value as View
                host.startActivityFromFragment(SearchActivity::class.java)
            }

            1 -> {
                // Share always starts at index 1 for the chosen short play.
                val bundle = bundleOf(
                    "SHARE_SHORT_KEY" to (value as ShortPlay),
                    "SHARE_INDEX_KEY" to 1
                )
                host.startActivityFromFragment(ShareActivity::class.java, bundle)
            }

            else -> {
                // The flag tells the player screen the user came from the For You feed.
                val bundle = bundleOf(
                    "SHORT_PLAY_KEY" to (value as ShortPlay),
                    "NAVIGATE_FROM_FROYOY_KEY" to true
                )
                host.startActivityFromFragment(
                    RenvaLorActivity::class.java,
                    bundle
                )
            }
        }
    }
}
