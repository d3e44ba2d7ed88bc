package com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor

import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.AdsManager
import app.ads.callbacks.AppPrefs
import app.renvalor.BackPressCallback
import app.renvalor.RenvaLorBaseActivity
import app.renvalor.RenvaLorDetailListener
import app.renvalor.RenvaLorViewModel
import app.renvalor.ShowRewardAdJob
import app.event.AppEvent
import app.event.AppEventBus
import app.event.PlayStartedEvent
import app.ixdatra.holder.IxdaTraLocalHolder
import app.network.collectFlowInActivity
import app.network.fetchRemoteConfig
import app.state.CollectionState
import app.player.overlay.OverlayControlView
import com.bytedance.sdk.shortplay.api.EpisodeData
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import app.ui.binding.RenvaLorActivityBinding
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import kotlinx.coroutines.launch

class RenvaLorActivity : RenvaLorBaseActivity<RenvaLorActivityBinding>(), BackPressCallback.PlayerBack {
    val viewModel: RenvaLorViewModel by viewModels()

    override fun getViewBinding(inflater: LayoutInflater): RenvaLorActivityBinding {
        return RenvaLorActivityBinding.inflate(inflater)
    }

    override fun setupSystemUi() {
        super.setupSystemUi()
        // From a notification the app-open ad is blocked for this screen and remote config is
        // fetched, since the usual start path may not have run.
        if (viewModel.fromNotify) {
            AppOpenManager.getInstance().disableAppResumeWithActivity(RenvaLorActivity::class.java)
            fetchRemoteConfig(this, { }, { })
        }

        // Nếu bật ads thì kiểm tra có cần load ads ko
        if (AdsManager.adsEnabled && viewModel.fromHome) {
            // Hủy ads cũ đi
            AdsManager.backHomeInterAd = null
            AdsManager.loadBackHomeInter(this)
        }

        // Each new play screen restarts the hot-pick count and the set of watched episodes.
        HelperUtil.countToShowIxriRen = 1
        seenEpisodes.clear()
    }

    override fun initData() {
        if (!viewModel.fromHome) {
            // Preload inter
            AdsManager.loadWatchInter(this)
        }
        // Plays at the episode and second the screen was opened with.
        currentLocal.shortIndex = viewModel.episodeIndex
        currentLocal.shortSecond = viewModel.playToSecond
        lifecycleScope.launch { ShowRewardAdJob(this@RenvaLorActivity).run() }
        // Back handling goes through the dispatcher callback, after the onBackPressed override
        // saves the position. Tied to this lifecycle, it is added on start after the fragment
        // manager's, so back closes the player rather than popping its episode fragment.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
    }

    override fun initObservers() {
        collectFlowInActivity(this, viewModel.status) { status ->
            status.onLoading {
                showLoading()
            }.onSuccess {
                hideLoading()
            }.onError {
                hideLoading()
                showMessage(it.message)
            }
        }

        collectFlowInActivity(this, viewModel.ixdaTraFlow) { state ->
            state.onSuccess { ixdaTra ->
                if (ixdaTra != null) {
                    playShortDrama(ixdaTra, currentLocal.shortIndex, currentLocal.shortSecond)
                    // Played once: coming back to the screen doesn't start it again.
                    viewModel.ixdaTraMutable.value = CollectionState()
                }
            }
        }

        collectFlowInActivity(this, viewModel.episodes) { result ->
            result.onSuccess {
                // Saved so a fragment that failed to show can be rebuilt from the current
                // position.
                pendingShortDramaData = currentLocal
                // The save icon of the episode follows its stored flag.
                episodeOverlays[currentLocal.shortIndex]?.setBookmarked(it?.isSave == true)
            }
        }

        collectFlowInActivity(this, viewModel.previous) { state ->
            state.onLoading {
                showLoading()
            }.onSuccess {
                hideLoading()
                // Reset before use so a re-collected flow does not play or tell it twice.
                viewModel.previousMutable.value = CollectionState()
                val ixdaTra = it?.ixdaTra
                if (ixdaTra == null) {
                    showMessage(getString(R.string.this_is_the_first_episode))
                    return@onSuccess
                }
                playShortDrama(ixdaTra, it.shortIndex, it.shortSecond)
            }.onError {
                hideLoading()
                showMessage(it.message ?: getString(R.string.unknown_error))
            }
        }

        collectFlowInActivity(this, viewModel.reward) { state ->
            state.onLoading {
                showLoading()
            }.onSuccess {
                hideLoading()
                viewModel.rewardMutable.value = CollectionState()
                val ixdaTra = it?.ixdaTra
                if (ixdaTra == null) {
                    showMessage(getString(R.string.this_is_the_last_episode))
                    return@onSuccess
                }
                playShortDrama(ixdaTra, it.shortIndex, it.shortSecond)
            }.onError {
                hideLoading()
                showMessage(it.message ?: getString(R.string.unknown_error))
            }
        }

        collectFlowInActivity(this, viewModel.next) { state ->
            state.onLoading {
                showLoading()
            }.onSuccess {
                hideLoading()
                viewModel.nextMutable.value = CollectionState()
                val ixdaTra = it?.ixdaTra
                if (ixdaTra == null) {
                    showMessage(getString(R.string.this_is_the_last_episode))
                    return@onSuccess
                }
                playShortDrama(ixdaTra, it.shortIndex, it.shortSecond)
            }.onError {
                hideLoading()
                showMessage(it.message ?: getString(R.string.unknown_error))
            }
        }
    }

    var fragment: ShortPlayFragment? = null
    private var isResumed = false
    var shouldResumePlayback = false
    var isPlayStarted = false
    var pendingShow = false
    var pendingShortDramaData: IxdaTraLocal? = null
    /** The overlay of each episode the player bound, by episode index. */
    val episodeOverlays = SparseArray<OverlayControlView>()
    val currentLocal = IxdaTraLocal()
    val seenEpisodes = HashSet<Int>()

    fun playShortDrama(ixdaTra: ShortPlay, index: Int, currentSecond: Int) {
        // Cleared before the new fragment exists so a start event from the old one is not counted
        // for this drama.
        isPlayStarted = false
        currentLocal.shortIndex = index
        currentLocal.shortSecond = currentSecond

        // Nếu chưa add dremo này vào history thì add
        viewModel.checkPlayHistory(ixdaTra)

        // The old fragment is replaced in showFragment.
        val detailPageConfig = PSSDK.DetailPageConfig.Builder().apply {
            displayTextVisibility(3, false)
            displayTextVisibility(2, false)
            enableAutoPlayNext(true)
            startPlayIndex(index)
            setDefaultCoverImage(app.network.getDrawable(R.drawable.ic_frame_default))
            displayProgressBar(false)
            hideLeftTopCloseAndTitle(true, null)
            progressBarMarginToBottom(0)
            startPlayAtTimeSeconds(currentSecond)
            setVideoClickInterceptor { _, videoModel ->
                onVideoClick(
                    supportFragmentManager,
                    ixdaTra,
                    videoModel
                )
                true
            }
        }.build()

        // Stored before the fragment is built so the listener and PlayStartedEvent handling see
        // this drama as current.
        currentLocal.ixdaTra = ixdaTra

        fragment = PSSDK.createDetailFragment(
            ixdaTra,
            detailPageConfig,
            RenvaLorDetailListener(this)
        )

        fragment?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                shouldResumePlayback = true
                isResumed = true
            }

            override fun onPause(owner: LifecycleOwner) {
                // Playback should come back after a pause only when an ad covered the player.
                shouldResumePlayback = AdsManager.interLoading
                isResumed = false
            }
        })

        Log.e(tag, "addShortDramaFragment: $fragment")

        val addedFragment = fragment
        // A null fragment is remembered as pending so restorePendingFragment can retry with the
        // saved episode data.
        if (addedFragment == null) {
            pendingShow = true
        }

        addedFragment?.let {
            pendingShow = false
            showFragment(
                container = R.id.flRenvaLorContainer,
                fragment = it,
                addToBackStack = true
            )
        }
    }

    /**
     * Clears the episode-20 ad and re-enables app-open ads before any retry, so they apply even
     * when nothing is pending.
     */
    fun restorePendingFragment() {
        AdsManager.ep20InterAd = null
        AppOpenManager.getInstance().enableAppResumeWithActivity(RenvaLorActivity::class.java)
        if (pendingShow) {
            val data = pendingShortDramaData
            if (data != null) {
                playShortDrama(
                    ixdaTra = data.ixdaTra!!,
                    index = data.shortIndex,
                    currentSecond = data.shortSecond
                )
                // Reset so the previous-episode collector does not replay an old result after the
                // retry.
                viewModel.previousMutable.value = CollectionState()
            }
        }
    }

    /** A tap on the video toggles the episode's controls (and with them play/pause). */
    fun onVideoClick(fragmentManager: FragmentManager, ixdaTra: ShortPlay, videoModel: EpisodeData?) {
        episodeOverlays[currentLocal.shortIndex]?.toggleControls()
    }

    override fun onBackPressed() {
        // Lưu lại vị trí của short play
        viewModel.saveIxdaTraLocal(currentLocal)
        super.onBackPressed()
    }

    /**
     * Back from the player: the back-home interstitial when it came from Home, then close. The
     * drama as watched goes to Home (continue watching, rate dialog or hot pick).
     */
    override fun onPlayerBack() {
        AppEventBus.getInstance()?.post(IxdaTraLocalHolder(currentLocal.copy()))
        AdsManager.showInterAd(
            this,
            AdsManager.backHomeInterAd,
            AdsManager.backHomeInterEnabled && viewModel.fromHome,
            onNeedSkip = { finish() },
            actionDoneInter = { finish() }
        )
    }

    override fun onReturnToForeground() {
        // Pause the player only if its fragment is resumed, so it does not keep playing behind a
        // foreground ad.
        if (isResumed) {
            fragment?.pausePlay()
        }
        AppOpenManager.getInstance().enableAppResumeWithActivity(RenvaLorActivity::class.java)
    }

    override fun onResumeCompleted() {
        AppOpenManager.getInstance().enableAppResumeWithActivity(RenvaLorActivity::class.java)
    }

    override fun onEvent(event: AppEvent) {
        super.onEvent(event)
        if (event is PlayStartedEvent) {
            val ixdaTra = currentLocal.ixdaTra
            if (ixdaTra != null) {
                viewModel.loadEpisode(ixdaTra, currentLocal.shortIndex)
            }
            // The sticky event is removed after handling so re-registering in onStart does not
            // load the episode again.
            AppEventBus.getInstance()?.removeStickyEvent(event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Lưu lại vị trí của short play
        AppPrefs.seenShortDrama = currentLocal
        viewModel.saveIxdaTraLocal(currentLocal)
    }

    /**
     * Registered only while visible, so events arriving while stopped reach this screen only if
     * sticky.
     */
    override fun onStart() {
        super.onStart()
        AppEventBus.getInstance()?.register(this)
    }

    override fun onStop() {
        super.onStop()
        AppEventBus.getInstance()?.unregister(this)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
