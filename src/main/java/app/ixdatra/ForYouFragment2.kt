package app.ixdatra

import android.util.Log
import android.util.SparseArray
import androidx.core.content.edit
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import app.adapter.ForYouPagerAdapter
import app.ads.callbacks.AppPrefs
import app.ui.binding.ForYouBinding
import app.event.AppEvent
import app.event.AppIndexingHelper
import app.event.ReloadPlayEvent
import app.exit.NativeAdFragment
import app.listeners.AdSearchListener
import app.listeners.ListListener
import app.network.collectFlowInFragment
import app.network.setDebouncedClickListener
import app.network.show
import app.network.hide
import app.rate.RateDialogFragment
import app.ui.main.MainViewModel

class ForYouFragment2 :
    HiltBaseFragment<ForYouBinding>() {

    private var adapter: ForYouPagerAdapter? = null
    /**
     * Set by onPause and cleared by onResume; PlayerLifecycleObserver reads it to keep the player
     * paused.
     */
    var isPaused = false
    val homeViewModel: PlayViewModel by viewModels()
    private val forYouViewModel: MainViewModel by activityViewModels()
    /**
     * Never increased here; initData only decrements it while positive, so it cannot go below
     * zero.
     */
    private var pendingRefreshes = 0


    private val episodeList = arrayListOf<ShortPlay>()

    /**
     * Keys are ints; SparseArray avoids boxing them.
     */
    private val pageCache = SparseArray<Any>()

    override fun onEvent(event: AppEvent) {
        super.onEvent(event)
        when (event) {
            is ReloadPlayEvent -> {

                // Re-selects the current play so the view model reloads it.
                homeViewModel.selectIxdaTra(homeViewModel.currentIxdaTra)
                // The helper instance is created before any static call, so the calls below never
                // see null.
                if (AppIndexingHelper.instance == null) {
                    synchronized(AppIndexingHelper::class.java) {
                        AppIndexingHelper.instance = AppIndexingHelper()
                    }
                }
                if (AppIndexingHelper.instance != null) {
                    // The sticky event is dropped after handling so a later registration does not
                    // replay the reload.
                    AppIndexingHelper.removeStickyEvent(event)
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
        if (AppIndexingHelper.instance == null) {
            synchronized(AppIndexingHelper::class.java) {
                AppIndexingHelper.instance = AppIndexingHelper()
            }
        }
        if (AppIndexingHelper.instance != null) {
            // Registration follows the visible lifecycle: onStart registers, onStop unregisters,
            // so events arrive only while started.
            AppIndexingHelper.register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (AppIndexingHelper.instance == null) {
            synchronized(AppIndexingHelper::class.java) {
                AppIndexingHelper.instance = AppIndexingHelper()
            }
        }
        if (AppIndexingHelper.instance != null) {
            AppIndexingHelper.unregister(this)
        }
    }

    override fun createBinding() = ForYouBinding.inflate(layoutInflater)

    override fun initViews() {

        collectFlowInFragment(flow = homeViewModel.episodes,
            collector = CollectAdStateLambda(this, null));

        collectFlowInFragment(flow = forYouViewModel.state,
            collector = CollectDataLambda(this, null));

        collectFlowInFragment(flow = homeViewModel.playInfo,
            collector = CollectLoadLambda(this, null));
    }

    override fun onReady() {
        // Shows the rate dialog on every even show count until the user has rated; otherwise the
        // exit ad dialog.
        if (AppPrefs.getRateBackAppShowCount() % 2 == 0 && !AppPrefs.isRateApp()) {
            RateDialogFragment().apply {
                listener = ListListener(this@ForYouFragment2, 27)
            }.also { it.show(childFragmentManager, "rateDLg") }
        } else {

            NativeAdFragment().apply { listener = AdSearchListener(this@ForYouFragment2, 25) }.also {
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

        binding.vpForYou.registerOnPageChangeCallback(androidx.viewpager2.widget.b_2(this, 3))
    }

    override fun initData() {

        if (pendingRefreshes > 0) { pendingRefreshes--
        }

        Log.d("ForYouFragment", "ForYouFragmentTab: 1")


        (baseActivity as? MainActivity)?.showLoading()

        if (AppPrefs.isFirstTime) {
            show(binding.lavForYou)
            // Clears the first-time flag right after showing the animation, so it appears only
            // once.
            AppPrefs.preferences.edit { putBoolean("IS_FIRST_TIME_KEY", false) }

        } else {
            hide(binding.lavForYou)
        }

        binding.ivForYouSearch.setDebouncedClickListener(SearchClickAction(this, 0))

    }

}
