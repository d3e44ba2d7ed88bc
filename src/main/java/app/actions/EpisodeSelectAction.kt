package app.actions

import app.episode.CloseListener
import app.episode.EpisodeFragment
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity

/**
 * The player's answer to its episode sheet (kind 6): a close resumes the episode; a chosen episode
 * plays from its start, after its block is unlocked when a reward was earned.
 */
class EpisodeSelectAction(
    private val activity: RenvaLorActivity,
    private val kind: Int,
    private val fragment: EpisodeFragment,
    private val ixdaTra: ShortPlay,
) : CloseListener {
    override fun onClosed() {
        activity.fragment?.startPlay()
    }

    override fun onEpisodeSelected(index: Int, unlocked: Boolean) {
        // The sheet is dismissed on both paths, before anything else runs.
        fragment.dismissFragment(fragment)
        if (unlocked) {
            // With a reward earned, only the unlock is requested here; no play call is made.
            activity.viewModel.unlockEpisode(ixdaTra, index)
        } else {
            // The sheet's index is 0-based and the play call takes a 1-based number, so index 3
            // plays episode 4, from position 0.
            activity.playShortDrama(ixdaTra, index + 1, 0)
        }
    }
}
