package app.player.overlay

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.actions.EpisodeSelectAction
import app.animation.ScreenAnimType
import app.callbacks.ResolutionSelectAction
import app.renvalor.RenvaLorHost
import app.episode.EpisodeFragment
import app.episode.IxdaTraViewModel
import app.resolution.ResolutionFragment
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.share.ShareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Click types: 0 back, 1 save, 2 episodes, 3 share, otherwise resolution picker.
internal class OverlayClickAction(val overlay: RenvaLorOverlayView, val clickType: Int) : Function1<View, Unit> {
    /**
     * The click type is fixed when the listener is built. Any value outside 0..3 opens the
     * resolution picker, so the 4 used for the watch layout lands there.
     */
    override fun invoke(view: View) {
        when (clickType) {
            0 -> {
                goBack(overlay,view)
            }

            1 -> {
                saveShort(overlay,view)
            }

            2 -> {
                showEpisodes(overlay,view)
            }

            3 -> {
                shareShort(overlay,view)
            }

            else -> {
                pickResolution(overlay,view)
            }
        }
    }

    /**
     * Cancels any pending auto-hide before going back. The cast throws ClassCastException if
     * callBack is not a RenvaLorHost.
     */
    private fun goBack(overlay: RenvaLorOverlayView, overlayView: View?) {
        with(overlay) {
            clearAutoHide()
            callBack?.let {
                (it as RenvaLorHost).activity.onBackPressed()
            }
        }
    }

    /**
     * Saves only when a short play is bound and its episode has started; otherwise it shows a
     * toast. Auto-hide is rescheduled in every case, even when callBack is null.
     */
    private fun saveShort(overlay: RenvaLorOverlayView, overlayView: View?) {
        with(overlay) {
            clearAutoHide()
            callBack?.let {
                val ixdaTra = ixdaTra
                val act = (it as RenvaLorHost).activity
                if (ixdaTra != null && act.isPlayStarted) {
                    val viewModel = act.viewModel
                    // The index is read on the main thread before launching, so the save uses the
                    // episode current at click time.
                    val shortIndex = act.currentLocal.shortIndex
                    // The save runs on the IO dispatcher, off the main thread. It is tied to
                    // viewModelScope, so it is cancelled if the view model is cleared.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.saveIxdaTra(ixdaTra, shortIndex)
                    }
                } else {
                    Toast.makeText(act, act.getString(R.string.video_not_ready), Toast.LENGTH_SHORT).show()
                }
            }
            scheduleAutoHide()
        }
    }

    private fun showEpisodes(overlay: RenvaLorOverlayView, overlayView: View?) {
        with(overlay) {
            clearAutoHide()
            callBack?.let {
                val ixdaTra = ixdaTra
                val act = (it as RenvaLorHost).activity
                if (ixdaTra != null && act.isPlayStarted) {
                    // Playback is paused before the episode list covers the player.
                    act.fragment?.pausePlay()
                    val shortIndex = act.currentLocal.shortIndex
                    val episodeFragment = EpisodeFragment()
                    // The keys its view model reads its arguments with.
                    episodeFragment.arguments = bundleOf(
                        IxdaTraViewModel.SHORT_PLAY_KEY to ixdaTra,
                        IxdaTraViewModel.CURRENT_INDEX_KEY to shortIndex
                    )
                    episodeFragment.closeListener = EpisodeSelectAction(act, 6, episodeFragment, ixdaTra)
                    val animation = ScreenAnimType.BOTTOM_TO_TOP
                    // Stacks the fragment in flRenvaLorContainer with a bottom-to-top animation,
                    // added and on the back stack.
                    act.showFragment(R.id.flRenvaLorContainer, episodeFragment, null, true, true, animation)
                } else {
                    Toast.makeText(act, act.getString(R.string.video_not_ready), Toast.LENGTH_SHORT).show()
                }
            }
            scheduleAutoHide()
        }
    }

    private fun shareShort(overlay: RenvaLorOverlayView, overlayView: View?) {
        with(overlay) {
            clearAutoHide()
            callBack?.let {
                val ixdaTra = ixdaTra
                val act = (it as RenvaLorHost).activity
                // Uses the same gate as save and episodes: a bound short play that has started.
                if (ixdaTra != null && act.isPlayStarted) {
                    act.launchActivity(
                        ShareActivity::class.java,
                        bundleOf(
                            "SHARE_SHORT_KEY" to ixdaTra,
                            "SHARE_INDEX_KEY" to act.currentLocal.shortIndex
                        )
                    )
                } else {
                    Toast.makeText(act, act.getString(R.string.video_not_ready), Toast.LENGTH_SHORT).show()
                }
            }
            scheduleAutoHide()
        }
    }

    private fun pickResolution(overlay: RenvaLorOverlayView, overlayView: View?) {
        with(overlay) {
            clearAutoHide()
            callBack?.let {
                val act = (it as RenvaLorHost).activity
                // Unlike the other actions, this one needs no bound short play, only a started
                // episode.
                if (!act.isPlayStarted) {
                    Toast.makeText(act, act.getString(R.string.video_not_ready), Toast.LENGTH_SHORT).show()
                } else {
                    act.fragment?.pausePlay()
                    val resolutions = act.viewModel.resolutions
                    val currentResolution = act.viewModel.currentResolution
                    val resolutionFragment = ResolutionFragment()
                    val bundle = Bundle()
                    // The key is spelled "LIST_RESULOTION_KEY", so the reader must use exactly
                    // this string.
                    bundle.putSerializable("LIST_RESULOTION_KEY", resolutions)
                    bundle.putSerializable("CURRENT_RESOLUTION_KEY", currentResolution)
                    resolutionFragment.arguments = bundle
                    resolutionFragment.resolutionListener = ResolutionSelectAction(act, 18)
                    val animation = ScreenAnimType.BOTTOM_TO_TOP
                    act.showFragment(R.id.flRenvaLorContainer, resolutionFragment, null, true, true, animation)
                }
            }
            scheduleAutoHide()
        }
    }
}
