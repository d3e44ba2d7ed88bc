package app.collection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.IxdaTraRepository
import app.state.CollectionState
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class MyCollectionViewModel(val repo: IxdaTraRepository) : ViewModel() {

    val mutableState = MutableStateFlow(CollectionState<List<IxdaTraLocal>>())
    val state: StateFlow<CollectionState<List<IxdaTraLocal>>> = mutableState.asStateFlow()

    init {
        // Data loads as soon as the view model is created, before any screen asks for it.
        loadData()
    }

    // Reloads the collection from the repository into the list state.
    fun loadData() {
        // Loading runs on the IO dispatcher and is cancelled with the view model scope.
        viewModelScope.launch(Dispatchers.IO) {
            repo.loadData().flowOn(Dispatchers.IO)
                .collect { mutableState.value = CollectionState(it) }
        }
    }

    // Un-saves the item at the given position and publishes the list without it.
    suspend fun removeItem(position: Int) {
        // Works on a copy, so the published list changes only by the new state.
        val list = mutableState.value.value?.toMutableList() ?: ArrayList()
        // An empty or missing list returns early so the index below is never read out of range; a
        // position outside a non-empty list still throws.
        if (list.isEmpty()) {
            return
        }
        val idLocal = list[position].copy().idLocal
        repo.loadItem(idLocal).flowOn(Dispatchers.IO).collect {
            list.removeAt(position)
            mutableState.value = CollectionState(list)
        }
    }
}
