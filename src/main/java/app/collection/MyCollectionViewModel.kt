package app.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.IxdaTraRepository
import app.state.CollectionState
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import pb.f0_2
import sb.p_2

class MyCollectionViewModel(val repo: IxdaTraRepository) : ViewModel() {

    val mutableState = MutableStateFlow(CollectionState<List<IxdaTraLocal>>())
    val state: StateFlow<CollectionState<List<IxdaTraLocal>>> = mutableState.asStateFlow()

    init {
        // Data loads as soon as the view model is created, before any screen asks for it.
        loadData()
    }

    // Reloads the collection from the repository into the list state.
    fun loadData() {
        // Loading runs on the f0_2.b dispatcher and is cancelled with the view model scope.
        viewModelScope.launch(f0_2.b) {
            p_2(repo.loadData().flowOn(f0_2.b), CollectionFlowAction(1, this@MyCollectionViewModel, null))
                .collect(SwitchCollector(this@MyCollectionViewModel, 0))
        }
    }

    // Reloads the item at the given position and passes it with the current list to the item collector.
    suspend fun refreshItem(position: Int) {
        // Works on a copy, so changes made for the item collector do not touch the published list.
        val list = mutableState.value.data?.toMutableList() ?: ArrayList()
        // An empty or missing list returns early so the index below is never read out of range; a
        // position outside a non-empty list still throws.
        if (list.isEmpty()) {
            return
        }
        val idLocal = list[position].copy().idLocal
        p_2(repo.loadItem(idLocal).flowOn(f0_2.b), CollectionFlowAction(0, this, null))
            .collect(CollectionItemCollector(list, position, this))
    }
}
