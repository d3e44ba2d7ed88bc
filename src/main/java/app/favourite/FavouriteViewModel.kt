package app.favourite

import androidx.lifecycle.d1_2
import androidx.lifecycle.x0_2
import app.ixdatra.remote.RemoteSource
import app.ixdatra.remote.fetch
import app.state.CollectionState
import pb.f0_2
import pb.launch
import sb.MutableStateFlow
import sb.asStateFlow
import sb.onStart

class FavouriteViewModel(
    repoPSSDK: RemoteSource
) : d1_2() {
    private val repository = repoPSSDK
    /**
     * Holds the displayed list; reset to an empty state each time the fetch starts.
     */
    val displayState = MutableStateFlow(value = CollectionState<FavouriteDisplay>())
    val displayFlow = displayState.asStateFlow()
    /**
     * Plain list touched from toggle and saving; duplicates can appear if add runs twice for an
     * id.
     */
    val selectedIds = ArrayList<Long>()

    init {
        // Loading starts once, when the view model is created, and runs on the dispatcher given by
        // f0_2.b.
        x0_2.g(this).launch(f0_2.b) {
            repository.fetch(2)
                .onStart { displayState.value = CollectionState() }
                .collect(FavouriteLoadCollector(this@FavouriteViewModel))
        }
    }
}
