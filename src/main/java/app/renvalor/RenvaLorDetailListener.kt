package app.renvalor

import android.view.View
import app.event.AppEventBus
import app.event.PlayStartedEvent
import app.player.overlay.RenvaLorOverlayView
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity

/**
 * The player page's callbacks (episode indexes from 1): they keep the screen's position, the
 * episode's resolutions and the lock gate, and give the player its overlay controls.
 */
class RenvaLorDetailListener(private val activity: RenvaLorActivity) : PSSDK.IxdaTraDetailPageListener {

    override fun onIxdaTraPlayed(ixdaTra: ShortPlay, index: Int) {
        // 1-based, as the player reports it.
        activity.currentLocal.shortIndex = index
        activity.isPlayStarted = true
        // Each episode seen for the first time on this screen counts towards the hot pick.
        if (activity.seenEpisodes.add(index)) HelperUtil.countToShowIxriRen++
        AppEventBus.getInstance()?.post(PlayStartedEvent())
    }

    override fun onVideoInfoFetched(ixdaTra: ShortPlay, index: Int, videoPlayInfo: PSSDK.VideoPlayInfo) {
        // Stored before the current resolution is applied, so the list matches this episode.
        activity.viewModel.resolutions = videoPlayInfo.supportResolutions
        // A chosen resolution is applied again to each new episode; with none chosen the player
        // keeps its own.
        activity.viewModel.currentResolution?.let { activity.fragment?.setResolution(it) }
    }

    override fun onPlayFailed(errorInfo: PSSDK.ErrorInfo): Boolean = false

    /** An episode still marked isReward (0-based in the store) doesn't play. */
    override fun isNeedBlock(ixdaTra: ShortPlay, index: Int): Boolean =
        activity.viewModel.isRewarded(ixdaTra, index - 1)

    /** The unlock goes through the episode sheet's rewarded ad; here the episode stays locked. */
    override fun showAdIfNeed(ixdaTra: ShortPlay, index: Int, resultListener: PSSDK.IxdaTraBlockResultListener) {
        resultListener.onShowAdIfNeedResult(false)
    }

    override fun onVideoPlayStateChanged(ixdaTra: ShortPlay, index: Int, playState: Int) {}

    /** The player goes on to the next episode itself; after the last one the screen says so. */
    override fun onVideoPlayCompleted(ixdaTra: ShortPlay, index: Int) {
        // Only at or past the last episode is loadNext called: episode 10 of 10 calls it, 9 of 10
        // does not.
        if (index >= ixdaTra.total) activity.viewModel.loadNext(ixdaTra, index)
    }

    override fun onProgressChange(ixdaTra: ShortPlay, index: Int, posMs: Int, totalMs: Int) {
        // Whole seconds, rounded down: 61500 ms stores 61.
        activity.currentLocal.shortSecond = posMs / 1000
    }

    override fun onEnterImmersiveMode() {}

    override fun onExitImmersiveMode() {}

    override fun onItemSelected(position: Int, type: PSSDK.IxdaTraDetailPageListener.ItemType, index: Int) {}

    override fun onObtainPlayerControlViews(): List<View> = listOf(RenvaLorOverlayView(activity).apply {
        // A new overlay is built each time the player asks for its controls.
        callBack = RenvaLorHost(activity)
        controlViews = activity.episodeOverlays
    })
}
