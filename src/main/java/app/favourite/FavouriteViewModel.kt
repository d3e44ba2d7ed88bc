package app.favourite

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ixdatra.remote.RemoteSource
import app.ixdatra.remote.fetch
import app.state.CollectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class FavouriteViewModel(
    repoPSSDK: RemoteSource
) : ViewModel() {
    private val repository = repoPSSDK
    /**
     * Holds the displayed list; reset to an empty state each time the fetch starts.
     */
    val displayState = MutableStateFlow(value = CollectionState<List<FavouriteDisplay>>())
    val displayFlow = displayState.asStateFlow()
    /**
     * Plain list touched from toggle and saving; duplicates can appear if add runs twice for an
     * id.
     */
    val selectedIds = ArrayList<Long>()

    init {
        // Loading starts once, when the view model is created, and runs on the IO dispatcher; a failed fetch
        // publishes its error, a list goes through CategoryListCollector.
        viewModelScope.launch(Dispatchers.IO) {
            repository.fetch(2)
                .onStart { displayState.value = CollectionState() }
                .onEach { if (it.error != null) displayState.value = CollectionState(error = it.error) }
                .mapNotNull { it.value }
                .collect(CategoryListCollector(this@FavouriteViewModel))
        }
    }
}
