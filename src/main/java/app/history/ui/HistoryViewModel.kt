package app.history.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.IxdaTraRepository
import app.state.CollectionState
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HistoryViewModel(val repo: IxdaTraRepository) : ViewModel() {

    /**
     * Observers first see an empty CollectionState until the first load arrives.
     */
    val dramaFlow = MutableStateFlow(CollectionState<List<IxdaTraLocal>>())
    val stateFlow: StateFlow<CollectionState<List<IxdaTraLocal>>> = dramaFlow.asStateFlow()

    init {
        // History loads once when the view model is created; later reloads come from ResetEvent.
        viewModelScope.launch(Dispatchers.IO) {
            LoadHistoryCoroutine(this@HistoryViewModel).run()
        }
    }
}
