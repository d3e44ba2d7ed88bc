package app.ixdatra

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.nlbn.ads.util.Admob
import app.collection.UiActionDispatcher
import app.network.setDebouncedClickListener
import app.player.overlay.CardClickAction
import app.player.overlay.SeekBarListener
import app.player.overlay.IxdaTraCardView
import ads.AdsManager
import ads.EpisodeSheetOpener
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Detail page callbacks for one For You item: logs views, shows interstitials between videos, and
 * supplies the overlay card.
 */
class ForYouDetailListener(
    private val host: ForYouFragment2,
    private val fragmentRef: Ref.ObjectRef<ShortPlayFragment?>,
    private val ixdaTra: ShortPlay
) : PSSDK.IxdaTraDetailPageListener {

    override fun onIxdaTraPlayed(ixdaTra: ShortPlay, index: Int) {
        with(Firebase.analytics) {

            logEvent(
                "movie_view_for_you",
                Bundle().apply {
                    putString("movie_id", ixdaTra.id.toString())
                    putString("movie_title", ixdaTra.title)
                }
            )
        }
    }

    override fun onVideoInfoFetched(
        ixdaTra: ShortPlay,
        index: Int,
        videoPlayInfo: PSSDK.VideoPlayInfo
    ) {
        Log.d(
            "ForYouFragment",
            "onIxdaTraPlayedForyou: ${host.pendingRefreshes}"
        )
        // Play info is applied right away unless For You ads and full ads are on, no inter load
        // time is recorded, and pendingRefreshes is a multiple of 6; for example 0, 6 or 12 show
        // an ad, 7 does not. Each video's info counts one.
        if (!AdsManager.forYouEnabled ||
            !Admob.getInstance().isLoadFullAds ||
            AdsManager.lastInterTime != 0L
            || host.pendingRefreshes % 6 != 0
        ) {

            if (videoPlayInfo.supportResolutions.isNotEmpty()) {
                fragmentRef.element?.setResolution(videoPlayInfo.supportResolutions.first())
            }
            host.viewCache.get(ixdaTra.id.toInt())?.setBookmarked(false)

            host.homeViewModel.selectIxdaTra(ixdaTra)
            host.homeViewModel.loadPlayInfo(ixdaTra)

            (host.baseActivity as? MainActivity)?.hide()
        } else {

            // With no attached activity no ad is shown and the play info is not applied at all.
            host.activity?.let { act ->
                if (AdsManager.adsEnabled) {

                    // When ads are enabled the cached ad is shown; playback pauses while the ad
                    // is up and resumes when it is closed, and play info is applied after
                    // dismissal.
                    AdsManager.showInterAd(
                        act as AppCompatActivity,
                        ad = AdsManager.forYouInterAd,
                        isEnabled = true,
                        onNeedSkip = ApplyPlayInfoAction(
                            activity = act,
                            playInfo = videoPlayInfo,
                            fragmentRef = fragmentRef,
                            host= host,
                           ixdaTra= ixdaTra
                        ),
                        actionLoading = PlaybackToggleAction(
                            kind = 1,
                            host = host,
                            fragmentRef = fragmentRef
                        ),
                        actionDoneInter = PlaybackToggleAction(
                            kind = 0,
                            host = host,
                            fragmentRef = fragmentRef
                        )
                    )
                } else {
                    // Otherwise a new interstitial is loaded first, with the same pause and resume
                    // handling.
                    AdsManager.loadInterAd(
                        act as AppCompatActivity,
                        AdsManager.getAdText(act, "inter_for_you"),
                        isEnabled = true,
                        onNeedSkip = ForegroundOrPlayAction(
                            kind = 0,
                            ref=fragmentRef,
                            target = videoPlayInfo,
                            host=host,
                            ixdaTra=ixdaTra
                        ),
                        actionLoading = PlaybackToggleAction(
                            kind = 3,
                            host = host,
                            fragmentRef = fragmentRef
                        ),
                        actionDoneInter = PlaybackToggleAction(
                            kind = 2,
                            host = host,
                            fragmentRef = fragmentRef
                        )
                    )
                }
            }
        }
        host.pendingRefreshes++
    }

    /**
     * Returning false leaves failure handling to the SDK.
     */
    override fun onPlayFailed(errorInfo: PSSDK.ErrorInfo): Boolean {
        return false
    }

    /**
     * No episode is blocked, so showAdIfNeed never needs to call its listener.
     */
    override fun isNeedBlock(ixdaTra: ShortPlay, index: Int): Boolean {
        return false
    }

    override fun onVideoPlayStateChanged(ixdaTra: ShortPlay, index: Int, playState: Int) {}

    /**
     * At the end of a video the user is sent to the player screen at the next episode, index plus
     * one.
     */
    override fun onVideoPlayCompleted(ixdaTra: ShortPlay, index: Int) {
        val bundle = bundleOf(
            "SHORT_PLAY_KEY" to ixdaTra,
            "SHORT_PLAY_INDEX_KEY" to index + 1,
            "NAVIGATE_FROM_FROYOY_KEY" to true
        )
        host.startActivityFromFragment(
            RenvaLorActivity::class.java,
            bundle
        )
    }

    override fun showAdIfNeed(
        ixdaTra: ShortPlay,
        index: Int,
        resultListener: PSSDK.IxdaTraBlockResultListener
    ) {
    }

    /**
     * Progress goes to the card cached under this short play id; nothing happens if no card is
     * cached.
     */
    override fun onProgressChange(ixdaTra: ShortPlay, index: Int, posMs: Int, totalMs: Int) {
        (host.viewCache.get(ixdaTra.id.toInt()) as IxdaTraCardView?)?.updateProgress(posMs, totalMs)

    }

    override fun onEnterImmersiveMode() {}
    override fun onExitImmersiveMode() {}
    override fun onItemSelected(
        position: Int,
        type: PSSDK.IxdaTraDetailPageListener.ItemType,
        index: Int
    ) {
    }


    /**
     * Builds the single overlay view laid over the player; it fills the parent through
     * match-parent layout params.
     */
    override fun onObtainPlayerControlViews(): List<View> {
        val views = mutableListOf<View>()
        val onPlay = PlayPauseAction(
            fragmentRef = fragmentRef,
            kind = 0
        )
        val onPause = PlayPauseAction(
            fragmentRef = fragmentRef,
            kind = 1
        )

        val view = IxdaTraCardView(host.requireContext(), null).apply {
            // The layout is inflated into the card itself, so the findViewById calls below search
            // inside it.
            LayoutInflater.from(context).inflate(R.layout.overlay_info_layout, this, true)

            thumbnail = findViewById(R.id.ivOverlayInfoThumbnails)
            titleText = findViewById(R.id.tvOverlayInfoName)
            descText = findViewById(R.id.tvOverlayInfoDes)
            infoText = findViewById(R.id.tvOverlayInfoWatchNow)
            timeText = findViewById(R.id.tvOverlayInfoTime)
            durationText = findViewById(R.id.tvOverlayInfoTimeDuration)
            seekBar = findViewById(R.id.sliderOverlayInfo)
            bookmarkIcon = findViewById(R.id.ivOverlayInfoSave)
            saveLayout = findViewById(R.id.llOverlayInfoSave)
            episodesLayout = findViewById(R.id.llOverlayInfoEpisodes)
            shareLayout = findViewById(R.id.llOverlayInfoShare)

            seekBar?.setOnSeekBarChangeListener(SeekBarListener(this, 1))

            saveLayout?.setDebouncedClickListener(CardClickAction(this, 0))
            shareLayout?.setDebouncedClickListener(CardClickAction(this, 1))
            episodesLayout?.setDebouncedClickListener(CardClickAction(this, 2))


            infoText?.setDebouncedClickListener(CardClickAction(this, 3))


            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        }
        view.onSaveShort = UiActionDispatcher(
            index = 13,
            host = host,
            ixdaTra = ixdaTra
        )
        view.onShareShort = NavigationClickHandler(
            kind = 1,
            host = host
        )
        // The episodes panel pauses playback on completion and resumes on cancel.
        view.onEpisodeData = EpisodeSheetOpener(
            onPause = onPause,
            adReloadInterval = 1,
            host= host,
            onPlay = onPlay
        )
        view.onWatchNow = NavigationClickHandler(
            kind = 2,
            host = host
        )

        // The card shares the host's cache so callbacks above can find it by short play id.
        view.controlViews = host.viewCache
        views.add(view)
        return views
    }
}
