package app.home

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.callbacks.AppPrefs
import app.ui.binding.HomeFragmentBinding
import app.ixdatra.holder.IxdaTraLocalHolder
import app.event.AppEvent
import app.event.AppEventBus
import app.base.BaseFragment
import app.collection.ItemDiffCallback
import app.exit.NativeAdFragment
import app.network.collectFlowInFragment
import app.network.setDebouncedClickListener
import app.rate.RateDialogFragment
import app.state.CollectionState
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil

class HomeFragment : BaseFragment<HomeFragmentBinding>() {


    val viewModel: IxdaTraViewModel by viewModels()
    val adapter = lazy { FieldListAdapter(ItemDiffCallback(8)) }
    override fun onDestroyView() {
        super.onDestroyView()
        // A view rebuilt after this one is destroyed starts again as a first load, even though the
        // fragment instance lives on.
        isFirstLoad = true
    }

    override fun onEvent(event: AppEvent) {
        super.onEvent(event)

        when (event) {
            is IxdaTraLocalHolder -> {
                val ixdaTra = event.ixdaTraLocal
                viewModel.recommendState.value = CollectionState(ixdaTra)
                //show rate
                val shownRate = AppPrefs.isRateApp()


                // The rate dialog and the hot-pick banner never both show for one event. The rate
                // check uses the back count before the increment below, so counts 1, 3, 5 show it
                // and 0, 2, 4 do not.
                if (shownRate.not() && AppPrefs.getBackCount() % 2 != 0) {
                    val rateDialog = RateDialogFragment()
                    rateDialog.show(childFragmentManager, "rateDLg")
                } else if (HelperUtil.getCountToShowIxriRen() >= 3) {
                    viewModel.tagsState.value = CollectionState(true)
                    // Resetting to 1 rather than 0 means fewer further counts are needed before
                    // the banner can show again.
                    HelperUtil.setCountToShowIxriRen(1)
                }
                // The count goes up on every event, whichever branch ran, so the odd/even check
                // alternates between events.
                AppPrefs.writeBackCount(AppPrefs.getBackCount() + 1)
                AppEventBus.getInstance()?.removeStickyEvent(event)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop keeps events flowing only while the
        // fragment is started.
        AppEventBus.getInstance()?.register(this)
    }

    override fun onStop() {
        super.onStop()
        AppEventBus.getInstance()?.unregister(this)
    }


    var isFirstLoad = true

    override fun createBinding(): HomeFragmentBinding {
        return HomeFragmentBinding.inflate(layoutInflater)
    }

    override fun observeData() {
        collectFlowInFragment(this, viewModel.categories, categoriesCollector(this))
        collectFlowInFragment(this, viewModel.tags, tagsCollector(this))
        collectFlowInFragment(this, viewModel.recommend, recommendCollector(this))
    }

    override fun onReady() {
        val pref = AppPrefs.getRateBackAppShowCount()

        // An even show count with no rating yet shows the rate dialog instead of the exit ad. The
        // return keeps both from appearing.
        if (pref % 2 == 0 && !AppPrefs.isRateApp()) {
            val rateDialog = RateDialogFragment()
            rateDialog.listener = AppExitHandler(this)
            rateDialog.show(childFragmentManager, "rateDLg")
            return
        } else {
            val nativeAdFragment = NativeAdFragment()
            nativeAdFragment.listener = AppExitHandler(this)

            nativeAdFragment.show(childFragmentManager, "exit")
        }
    }


    override fun initViews() {
        getBinding().rvHome.adapter = adapter.value
        getBinding().rvHome.layoutManager = LinearLayoutManager(requireContext())
        getBinding().rvHome.setHasFixedSize(true)
        getBinding().rvHome.setItemViewCacheSize(30)
        adapter.value.itemListener = IxdaTraClickListener(this)
    }

    override fun initListeners() {
        // Each view passes its own index to the shared listener type, so indices must stay
        // distinct.
        getBinding().ivHomeFilter.setDebouncedClickListener(FieldClickHandler(this, 0))
        getBinding().ivHomeMyList.setDebouncedClickListener(FieldClickHandler(this, 1))
        getBinding().llHomeSearch.setDebouncedClickListener(FieldClickHandler(this, 2))
        getBinding().ivHomeClose.setDebouncedClickListener(FieldClickHandler(this, 3))
        getBinding().llHomeOverlayInfo.setDebouncedClickListener(FieldClickHandler(this, 4))
    }


}
