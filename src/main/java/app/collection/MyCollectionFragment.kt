package app.collection

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.callbacks.FragmentCallback
import app.history.ui.ItemDiffUtil
import app.jalrinia.ViewModelFactories
import app.ui.binding.MyCollectionBinding
import app.event.AppEventBus
import app.event.AppEvent
import app.event.CollectionChangedEvent
import app.network.collectFlowInFragment
import app.history.ui.HistoryViewModel

class MyCollectionFragment : BaseFragment<MyCollectionBinding>() {
    override fun onEvent(event: AppEvent) {
        super.onEvent(event)
        when (event) {
            is CollectionChangedEvent -> {
                viewModel.loadData()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Creates the bus on first use before registering.
        if (AppEventBus.instance == null) {
            synchronized(AppEventBus::class.java) {
                AppEventBus.instance = AppEventBus()
            }
        }
        if (AppEventBus.instance != null) {
            // Registers in onStart and unregisters in onStop, so events reach the fragment only
            // while it is started.
            AppEventBus.register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        // The bus is created here too, so onStop works even if onStart never created it.
        if (AppEventBus.instance == null) {
            synchronized(AppEventBus::class.java) {
                AppEventBus.instance = AppEventBus()
            }
        }
        if (AppEventBus.instance != null) {
            AppEventBus.unregister(this)
        }
    }

    val viewModel: MyCollectionViewModel by viewModels {
        ViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory)
    }
    private val historyViewModel: HistoryViewModel by activityViewModels()
    private val adapter: MyCollectionAdapter by lazy {
        MyCollectionAdapter(ItemDiffUtil({ o, n -> o.idLocal == n.idLocal }, { o, n -> o == n }))
    }

    override fun createBinding(): MyCollectionBinding = MyCollectionBinding.inflate(layoutInflater)

    override fun observeData() {
        collectFlowInFragment(viewModel.state) { state ->
            state.value?.let {
                adapter.submitList(it)
            }
        }
    }

    override fun initViews() {
        binding.rvMyCollection.adapter = adapter
        binding.rvMyCollection.layoutManager = LinearLayoutManager(requireContext())
        adapter.listener = FragmentCallback(this, 1)
    }
}
