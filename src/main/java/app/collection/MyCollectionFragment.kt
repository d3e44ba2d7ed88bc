package app.collection

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.callbacks.FragmentCallback
import app.ui.binding.MyCollectionBinding
import app.eventbus.AppEventBus
import app.eventbus.BusEvent
import app.events.CollectionChangedEvent
import app.extensions.collectOnStart
import app.history.ui.HistoryViewModel

class MyCollectionFragment : BaseFragment<MyCollectionBinding>() {
    override fun onEvent(event: BusEvent) {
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
                AppEventBus.instance = AppEventBus(0)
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
                AppEventBus.instance = AppEventBus(0)
            }
        }
        if (AppEventBus.instance != null) {
            AppEventBus.unregister(this)
        }
    }

    private val viewModel: MyCollectionViewModel by viewModels()
    private val historyViewModel: HistoryViewModel by activityViewModels()
    private val adapter: MyCollectionAdapter by lazy {
        MyCollectionAdapter()
    }

    override fun createBinding(): ViewBinding = MyCollectionBinding.inflate(layoutInflater)

    override fun observeState() {
        collectOnStart(viewModel.state) { state ->
            state.data?.let {
                adapter.submitList(it)
            }
        }
    }

    override fun setupRecyclerView() {
        binding.rvMyCollection.adapter = adapter
        binding.rvMyCollection.layoutManager = LinearLayoutManager(requireContext())
        // Runs after the next layout pass, once the list view is attached.
        binding.rvMyCollection.post(PostedAction(this, 0))
        adapter.listener = FragmentCallback(this, 1)
    }
}
