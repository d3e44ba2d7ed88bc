package app.history.ui

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseFragment
import app.jalrinia.ViewModelFactories
import app.ui.binding.HistoryFragmentBinding
import app.event.AppEvent
import app.event.AppEventBus
import app.event.ResetEvent
import app.history.listener.HistoryItemClickListener
import app.mylist.NavigationViewModel
import app.network.collectFlowInFragment
import app.network.hide
import app.network.show
import app.network.toastError
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HistoryFragment : BaseFragment<HistoryFragmentBinding>() {

    private val historyViewModel: HistoryViewModel by viewModels {
        ViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory)
    }

    private val sharedViewModel: NavigationViewModel by activityViewModels()

    private val historyAdapter: HistoryAdapter by lazy {
        // Items match by id compared as strings, so two items with null ids count as the same
        // item.
        HistoryAdapter(object : ItemDiffUtil<IxdaTraLocal>(
            areItemsTheSame = { o, n ->
                o.ixdaTra?.id.toString() == n.ixdaTra?.id.toString()
            },
            areContentsTheSame = { o, n ->
                o.ixdaTra == n.ixdaTra
            }
        ) {
            // The payload lets a changed item be rebound partly instead of in full.
            override fun getChangePayload(currentC: IxdaTraLocal, newC: IxdaTraLocal): Any? {
                return PayloadUtil.compareContentEntityAndGetPayload(
                    oldItem = currentC.ixdaTra.toEntity(),
                    newItem = newC.ixdaTra.toEntity()
                )
            }
        })
    }

    /**
     * Registration here and removal in onStop keep events flowing only while the fragment is
     * started.
     */
    override fun onStart() {
        super.onStart()
        if (AppEventBus.instance == null) {
            synchronized(AppEventBus::class.java) {
                AppEventBus.instance = AppEventBus()
            }
        }
        if (AppEventBus.instance != null) {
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

    override fun onEvent(event: AppEvent) {
        super.onEvent(event)
        if (event is ResetEvent) {
            // The reload runs in the view model's scope, so it finishes even if the fragment stops
            // first.
            historyViewModel.viewModelScope.launch(Dispatchers.IO) {
                LoadHistoryCoroutine(historyViewModel).run()
            }
        }
    }

    override fun observeData() {
        collectFlowInFragment(historyViewModel.stateFlow) {
            historyAdapter.submitList(it.value?.toMutableList())

            if (it.error != null) {
                toastError(it.error)
            }

            // The empty view shows for both a null list and an empty list; the grid is hidden in
            // the same cases.
            if (it.value != null && it.value?.isNotEmpty() == true) {
                binding.llEmpty.hide()
            } else {
                binding.llEmpty.show()
            }
            binding.rvHistory.adapter = historyAdapter
            binding.rvHistory.isVisible = it.value != null && it.value?.isNotEmpty() == true
        }

    }

    override fun createBinding() = HistoryFragmentBinding.inflate(layoutInflater)


    override fun initViews() {
        binding.rvHistory.adapter = historyAdapter

        requireContext().let {
            // The history grid has three columns.
            binding.rvHistory.layoutManager = GridLayoutManager(it, 3)
        }
        historyAdapter.itemClickListener = HistoryItemClickListener(this)
    }


}
