package app.ixdatra

import android.util.Log
import android.util.SparseArray
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import app.adapter.ForYouPagerAdapter
import app.ads.callbacks.AppPrefs
import app.ui.binding.ForYouBinding
import app.event.AppEvent
import app.event.AppEventBus
import app.event.ReloadPlayEvent
import app.exit.NativeAdFragment
import app.home.AppExitHandler
import app.player.overlay.OverlayControlView
import app.state.CollectionState
import kotlinx.coroutines.flow.Flow
import app.network.collectFlowInFragment
import app.network.setDebouncedClickListener
import app.network.show
import app.network.hide
import app.rate.RateDialogFragment
import app.ui.main.MainViewModel

class ForYouFragment2 :
    HiltBaseFragment<ForYouBinding>() {

    var adapter: ForYouPagerAdapter? = null
    /**
     * Set by onPause and cleared by onResume; PlayerLifecycleObserver reads it to keep the player
     * paused.
     */
    var isPaused = false
    val homeViewModel: PlayViewModel by viewModels()
    val forYouViewModel: MainViewModel by activityViewModels()
    /**
     * Videos whose info arrived; ForYouDetailListener counts them and shows the For You
     * interstitial on every sixth. initData only decrements it while positive, so it cannot go
     * below zero.
     */
    var pendingRefreshes = 0


    /** The pages: SDK detail fragments, and AdItem where an ad page goes (FeedPageCallback). */
    val episodeList = arrayListOf<Any?>()

    /**
     * The overlay card of each play, by play id. Keys are ints; SparseArray avoids boxing them.
     */
    val viewCache = SparseArray<OverlayControlView>()

    override fun onEvent(event: AppEvent) {
        super.onEvent(event)
        when (event) {
            is ReloadPlayEvent -> {

                // Re-selects the current play so the view model reloads it.
                homeViewModel.currentIxdaTra?.let { homeViewModel.selectIxdaTra(it) }
                // The helper instance is created before any static call, so the calls below never
                // see null.
                if (AppEventBus.instance == null) {
                    synchronized(AppEventBus::class.java) {
                        AppEventBus.instance = AppEventBus()
                    }
                }
                if (AppEventBus.instance != null) {
                    // The sticky event is dropped after handling so a later registration does not
                    // replay the reload.
                    AppEventBus.removeStickyEvent(event)
                }
            }

            else -> {}
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    override fun onStart() {
        super.onStart()
        if (AppEventBus.instance == null) {
            synchronized(AppEventBus::class.java) {
                AppEventBus.instance = AppEventBus()
            }
        }
        if (AppEventBus.instance != null) {
            // Registration follows the visible lifecycle: onStart registers, onStop unregisters,
            // so events arrive only while started.
            AppEventBus.register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (AppEventBus.instance == null) {
            synchronized(AppEventBus::class.java) {
                AppEventBus.instance = AppEventBus()
            }
        }
        if (AppEventBus.instance != null) {
            AppEventBus.unregister(this)
        }
    }

    override fun createBinding() = ForYouBinding.inflate(layoutInflater)

    override fun initViews() {

        collectFlowInFragment(flow = homeViewModel.episodes as Flow<CollectionState<*>>,
            collector = CollectAdStateLambda(this, null) as suspend (CollectionState<*>) -> Unit);

        collectFlowInFragment(flow = forYouViewModel.retryState as Flow<CollectionState<*>>,
            collector = CollectDataLambda(this, null) as suspend (CollectionState<*>) -> Unit);

        collectFlowInFragment(flow = homeViewModel.playInfo as Flow<CollectionState<*>>,
            collector = CollectLoadLambda(this, null) as suspend (CollectionState<*>) -> Unit);
    }

    override fun onReady() {
        // Shows the rate dialog on every even show count until the user has rated; otherwise the
        // exit ad dialog.
        if (AppPrefs.rateBackAppShowCount % 2 == 0 && !AppPrefs.isRateApp) {
            RateDialogFragment().apply {
                listener = AppExitHandler(this@ForYouFragment2)
            }.also { it.show(childFragmentManager, "rateDLg") }
        } else {

            NativeAdFragment().apply { listener = AppExitHandler(this@ForYouFragment2) }.also {
                it.show(
                    childFragmentManager,
                    "exit"
                )
            }

        }
    }

    override fun initListeners() {
        // The adapter shares episodeList, so changes to that list must be followed by adapter
        // notification.
        adapter = ForYouPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, episodeList)

        binding.vpForYou.adapter = adapter

        // Vertical paging gives one episode per full-screen swipe.
        binding.vpForYou.orientation = ViewPager2.ORIENTATION_VERTICAL

        binding.vpForYou.registerOnPageChangeCallback(FeedPageChangeCallback(this))
    }

    override fun initData() {

        if (pendingRefreshes > 0) { pendingRefreshes--
        }

        Log.d("ForYouFragment", "ForYouFragmentTab: 1")


        (baseActivity as? MainActivity)?.show()

        if (AppPrefs.isFirstTime) {
            show(binding.lavForYou)
            // Clears the first-time flag right after showing the animation, so it appears only
            // once.
            AppPrefs.preferences.edit { putBoolean("IS_FIRST_TIME_KEY", false) }

        } else {
            hide(binding.lavForYou)
        }

        binding.ivForYouSearch.setDebouncedClickListener(NavigationClickHandler(this, 0))

    }

}
