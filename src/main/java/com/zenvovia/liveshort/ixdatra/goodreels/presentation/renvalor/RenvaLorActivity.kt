package com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor

import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import ads.AdsManager
import app.ads.callbacks.AppPrefs
import app.renvalor.BackPressCallback
import app.renvalor.RenvaLorBaseActivity
import app.renvalor.RenvaLorDetailListener
import app.renvalor.RenvaLorViewModel
import app.event.AppEvent
import app.event.AppIndexingHelper
import app.event.PlayStartedEvent
import app.network.collectFlowInActivity
import app.network.fetchRemoteConfig
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import app.ui.binding.RenvaLorActivityBinding
import com.nlbn.ads.util.AppOpenManager

class RenvaLorActivity : RenvaLorBaseActivity<RenvaLorActivityBinding>() {
    val viewModel: RenvaLorViewModel by viewModels()

    override fun getViewBinding(inflater: LayoutInflater): RenvaLorActivityBinding {
        return RenvaLorActivityBinding.inflate(inflater)
    }

    override fun setupSystemUi() {
        // From a notification the app-open ad is blocked for this screen and remote config is
        // fetched, since the usual start path may not have run.
        if (viewModel.fromNotify) {
            AppOpenManager.getInstance().disableAppResumeWithActivity(RenvaLorActivity::class.java)
            fetchRemoteConfig(this, { }, { })
        }

        // Nếu bật ads thì kiểm tra có cần load ads ko
        if (AdsManager.isAdsEnabled && viewModel.fromHome) {
            // Hủy ads cũ đi
            AdsManager.backHomeInterAd = null
            AdsManager.loadInterBackHome(this)
        }

        // Each new play screen restarts the hot-pick count and the set of watched episodes.
        HelperUtil.countToShowIxriRen = 1
        seenEpisodes.clear()
    }

    override fun initData() {
        if (!viewModel.fromHome) {
            // Preload inter
            AdsManager.loadInterWatch(this)
        }
        // Back handling goes through the dispatcher callback; the onBackPressed override only
        // saves the position.
        onBackPressedDispatcher.addCallback(BackPressCallback(this))
    }

    override fun initObservers() {
        collectFlowInActivity(this, viewModel.status) { status ->
            status.onLoading {
                showLoading()
            }.onSuccess {
                hideLoading()
            }.onError {
                hideLoading()
                showMessage(it)
            }
        }

        collectFlowInActivity(this, viewModel.ixdaTraFlow) { ixdaTra ->
            if (ixdaTra != null) {
                playShortDrama(ixdaTra, currentLocal.shortIndex, currentLocal.shortSecond)
            }
        }

        collectFlowInActivity(this, viewModel.episodes) { result ->
            result.onSuccess {
                // Saved so a fragment that failed to show can be rebuilt from the current
                // position.
                pendingShortDramaData = currentLocal
            }
        }

        collectFlowInActivity(this, viewModel.previous) { state ->
            state.onLoading {
                showLoading()
            }.onSuccess {
                hideLoading()

                if (it == null) {
                    showMessage(getString(R.string.this_is_the_first_episode))
                    return@onSuccess
                }

                // The episode position comes from the mutable state, not the emitted value;
                // without it there is nothing to resume to.
                val previousLocal = viewModel.previousMutable.value.data ?: return@onSuccess
                it.series?.let { ixdaTra ->
                    playShortDrama(ixdaTra, previousLocal.shortIndex, previousLocal.shortSecond)
                }
                // Reset the state after use so a re-collected flow does not play the same previous
                // episode twice.
                viewModel.previousMutable.value = CollectionState()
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
                if (it == null) {
                    showMessage(getString(R.string.this_is_the_last_episode))
                    return@onSuccess
                }

                val rewardLocal = viewModel.rewardMutable.value.data ?: return@onSuccess
                it.series?.let { ixdaTra ->
                    playShortDrama(ixdaTra, rewardLocal.shortIndex, rewardLocal.shortSecond)
                }
                // Reset after use so the reward result cannot trigger playback again.
                viewModel.rewardMutable.value = CollectionState()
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
                if (it == null) {
                    showMessage(getString(R.string.this_is_the_last_episode))
                    return@onSuccess
                }

                val nextLocal = viewModel.nextMutable.value.data ?: return@onSuccess
                it.series?.let { ixdaTra ->
                    playShortDrama(ixdaTra, nextLocal.shortIndex, nextLocal.shortSecond)
                }
                // Reset after use so the next-episode result cannot trigger playback again.
                viewModel.nextMutable.value = CollectionState()
            }.onError {
                hideLoading()
                showMessage(it.message ?: getString(R.string.unknown_error))
            }
        }
    }

    var fragment: ShortPlayFragment? = null
    var isResumed = false
    var shouldResumePlayback = false
    var isPlayStarted = false
    var pendingShow = false
    var pendingShortDramaData: IxdaTraLocal? = null
    val episodeData = SparseArray<Any>()
    val currentLocal = IxdaTraLocal()
    val seenEpisodes = HashSet<Int>()

    fun playShortDrama(ixdaTra: ShortPlay, index: Int, currentSecond: Int) {
        // Cleared before the new fragment exists so a start event from the old one is not counted
        // for this drama.
        isPlayStarted = false

        // Nếu chưa add dremo này vào history thì add
        viewModel.checkPlayHistory(ixdaTra)

        // Xóa fragment cũ
        try {
            // The first call has no fragment yet, so the non-null assertion throws and is
            // swallowed here instead of stopping playback.
            popFragment(fragment!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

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
                openDialog(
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
                shouldResumePlayback = AdsManager.adIsShowing
                isResumed = false
            }
        })

        Log.e(TAG, "addShortDramaFragment: $fragment")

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

    override fun onBackPressed() {
        // Lưu lại vị trí của short play
        viewModel.saveIxdaTraLocal(currentLocal)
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
            AppIndexingHelper.getInstance()?.removeStickyEvent(event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Lưu lại vị trí của short play
        AppPrefs.theShortDramaHasBeenSeen = currentLocal
    }

    /**
     * Registered only while visible, so events arriving while stopped reach this screen only if
     * sticky.
     */
    override fun onStart() {
        super.onStart()
        AppIndexingHelper.getInstance()?.register(this)
    }

    override fun onStop() {
        super.onStop()
        AppIndexingHelper.getInstance()?.unregister(this)
    }
}
