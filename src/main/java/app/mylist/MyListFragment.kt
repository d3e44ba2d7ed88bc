package app.mylist

import androidx.fragment.app.viewModels
import app.base.BaseFragment
import app.event.AppEvent
import app.event.AppEventBus
import app.collection.MyCollectionFragment
import app.ui.binding.MyListBinding
import app.event.ClearDataEvent
import app.event.PlaybackEvent
import app.event.RefreshEvent
import app.event.ResetEvent
import app.event.UserStateEvent
import app.history.ui.HistoryFragment
import app.network.collectFlowInFragment
import app.network.getDimension
import app.network.getDrawable
import app.network.setDebouncedClickListener
import app.network.setPinkGradient
import com.zenvovia.liveshort.ixdatra.goodreels.R

class MyListFragment : BaseFragment<MyListBinding>() {

    var currentTab: MyListTab = MyListTab.HISTORY
    /**
     * Resolved lazily, so the navigation view model is created on first access, not at fragment
     * construction.
     */
    val viewModel: NavigationViewModel by viewModels()

    override fun createBinding(): MyListBinding = MyListBinding.inflate(layoutInflater)

    override fun initViews() {
        // Clears leftover views before the first switch adds the tab's fragment.
        binding.contentContainer.removeAllViews()
        binding.tabHistory.setDebouncedClickListener(MyListHeaderClickListener(this, 0))
        binding.tabMyCollection.setDebouncedClickListener(MyListHeaderClickListener(this, 1))
        // Shows the default history tab at once, since currentTab starts as history.
        switchTab()
    }

    override fun observeData() {
        val vm = viewModel
        collectFlowInFragment(this, vm.loader, observeNavigation(this))
    }

    override fun onStart() {
        super.onStart()
        // Creates the shared helper on demand before registering, so registration never runs
        // against a missing instance.
        if (AppEventBus.instance == null) {
            synchronized(AppEventBus::class.java) {
                AppEventBus.instance = AppEventBus()
            }
        }
        if (AppEventBus.instance != null) {
            // Registration here pairs with unregistering in onStop, limiting event delivery to the
            // visible period.
            AppEventBus.register(this)
        }
    }

    override fun onEvent(event: AppEvent) {
        super.onEvent(event)
        // Playback, user state and refresh events are forwarded; any other event type only reaches
        // the base handler.
        if (event is PlaybackEvent) {
            if (AppEventBus.instance == null) {
                synchronized(AppEventBus::class.java) {
                    AppEventBus.instance = AppEventBus()
                }
            }
            if (AppEventBus.instance != null) {
                AppEventBus.removeStickyEvent(event)
            }
        } else if (event is UserStateEvent) {
            // On a user state change, clear and reset events are posted before the original event
            // is dispatched, so listeners drop stale data first.
            if (AppEventBus.getInstance() != null) {
                AppEventBus.post(ClearDataEvent())
            }
            if (AppEventBus.getInstance() != null) {
                AppEventBus.post(ResetEvent())
            }
            if (AppEventBus.getInstance() != null) {
                AppEventBus.removeStickyEvent(event)
            }
        } else if (event is RefreshEvent) {
            // A refresh always returns to history, even if history is already shown, which
            // rebuilds its fragment.
            currentTab = MyListTab.HISTORY
            switchTab()
            if (AppEventBus.instance == null) {
                synchronized(AppEventBus::class.java) {
                    AppEventBus.instance = AppEventBus()
                }
            }
            if (AppEventBus.instance != null) {
                AppEventBus.removeStickyEvent(event)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Ensures the instance exists before unregistering, mirroring onStart.
        if (AppEventBus.instance == null) {
            synchronized(AppEventBus::class.java) {
                AppEventBus.instance = AppEventBus()
            }
        }
        if (AppEventBus.instance != null) {
            AppEventBus.unregister(this)
        }
    }

    fun switchTab() {
        // Both tabs are first reset to the plain background, so only the selected one keeps the
        // gradient.
        binding.tabMyCollection.background =
            getDrawable(R.drawable.shape_bg_color_white7_corner_100)
        binding.tabHistory.background =
            getDrawable(R.drawable.shape_bg_color_white7_corner_100)

        if (currentTab == MyListTab.MY_COLLECTION) {
            binding.tabMyCollection.setPinkGradient(
                getDimension(R.dimen.dimen_100)
            )
            // Replace leaves exactly one child fragment in the container; a fresh instance is
            // created on every switch.
            childFragmentManager.beginTransaction().apply {
                replace(R.id.flMyListContainer, MyCollectionFragment(), null)
            }.commit()
        } else {
            binding.tabHistory.setPinkGradient(
                getDimension(R.dimen.dimen_100)
            )
            childFragmentManager.beginTransaction().apply {
                replace(R.id.flMyListContainer, HistoryFragment(), null)
            }.commit()
        }
    }
}
