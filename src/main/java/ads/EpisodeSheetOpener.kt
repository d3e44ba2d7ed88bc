package ads

import androidx.core.os.bundleOf
import app.episode.CloseListener
import app.episode.EpisodeFragment
import app.ixdatra.ForYouFragment2
import app.animation.ScreenAnimType
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity

/**
 * The For You card's episodes button: playback pauses (onPause) while the episode sheet
 * covers the feed; closing it resumes (onPlay), picking an episode opens the player there.
 */
class EpisodeSheetOpener(
    private val onPause: () -> Unit,
    private val adReloadInterval: Int,
    private val host: ForYouFragment2,
    private val onPlay: () -> Unit,
) : (ShortPlay?) -> Unit {
    override fun invoke(ixdaTra: ShortPlay?) {
        // Without an attached activity nothing happens and playback is not paused, so no onPlay is
        // owed.
        val activity = host.baseActivity ?: return
        onPause()
        val episodeFragment = EpisodeFragment()
        // The sheet opens on episode 1 (CURRENT_INDEX_KEY).
        episodeFragment.arguments = bundleOf("SHORT_PLAY_KEY" to ixdaTra, "CURRENT_INDEX_KEY" to 1)
        episodeFragment.closeListener = object : CloseListener {
            override fun onClosed() = onPlay()

            override fun onEpisodeSelected(index: Int, unlocked: Boolean) {
                // The player is sent index + 1, so index 0 opens episode 1. Playback is not
                // resumed here, because only closing the sheet calls onPlay.
                host.startActivityFromFragment(
                    RenvaLorActivity::class.java,
                    bundleOf("SHORT_PLAY_KEY" to ixdaTra, "SHORT_PLAY_INDEX_KEY" to index + 1, "NAVIGATE_FROM_FROYOY_KEY" to true)
                )
            }
        }
        // The sheet is shown over flMainContainer and slides in from the bottom.
        activity.showFragment(R.id.flMainContainer, episodeFragment, null, true, true, ScreenAnimType.BOTTOM_TO_TOP)
    }
}
