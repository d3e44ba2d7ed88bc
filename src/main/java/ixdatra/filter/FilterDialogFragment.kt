package ixdatra.filter

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.base.BaseDialogFragment
import app.jalrinia.ViewModelFactories
import app.home.SharedState
import app.state.CollectionKind
import app.network.collectFlowInFragment
import app.network.setDebouncedClickListener
import app.ui.binding.FilterBindingBase

import com.zenvovia.liveshort.ixdatra.goodreels.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FilterDialogFragment : BaseDialogFragment<FilterBindingBase>(R.layout.filter_dlg) {
    private val viewModel by viewModels<CategoryViewModel> { ViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory) }
    var sharedState: SharedState? = null
    /**
     * Created once on first use, so the state collector and the list share one adapter.
     */
    private val categoryAdapter by lazy { FieldFilterAdapter(FilterDiffCallback()) }


    override fun initListeners() {
        // Only SUCCESS with a non-null result changes the list, so loading and error keep the
        // items already shown.
        collectFlowInFragment(viewModel.state) { data ->
            when (data.kind) {
                CollectionKind.Loading -> {
                }
                CollectionKind.Failure -> {
                }
                CollectionKind.Success -> {
                    data.value?.let { items ->
                        categoryAdapter.submitList(items)
                    }
                }
            }
        }
    }

    override fun initData() {
        binding.filterList.adapter = categoryAdapter
        binding.filterList.layoutManager = LinearLayoutManager(requireContext())
        categoryAdapter.itemClickListener = FilterItemClickListener(this)
    }

    override fun initViews() {
        // Debounced so repeated quick taps don't call dismiss more than once.
        binding.closeIcon.setDebouncedClickListener {
            dismiss()
        }
    }
}
