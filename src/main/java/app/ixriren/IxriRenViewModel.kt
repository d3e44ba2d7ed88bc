package app.ixriren

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.IxdaTraRepository
import app.ixdatra.remote.RemoteSource
import app.state.CollectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * The hot pick: the dramas of the tag the dialog opens with (TAG_ID_KEY), each with its saved flag
 * (displayState), and the saved flag of the drama on show (saveState).
 */
class IxriRenViewModel(
    savedStateHandle: SavedStateHandle,
    val remoteRepository: RemoteSource,
    val localRepository: IxdaTraRepository,
) : ViewModel() {
    /** The tag whose dramas are shown. */
    val ixriRenRequest: Long = savedStateHandle["TAG_ID_KEY"] ?: 4L

    /** The carousel's page. */
    var currentIndex = 0

    /**
     * Starts with no value until the tag's dramas load or fail.
     */
    val displayState = MutableStateFlow(CollectionState<List<IxriRenDisplay>>())
    /**
     * Set only by refreshSaveState, and empty until the first refresh.
     */
    val saveState = MutableStateFlow(CollectionState<Boolean>())

    init {
        // Loading starts when the view model is created, once per instance.
        viewModelScope.launch {
            flow { IxriRenLoadCoroutine(this@IxriRenViewModel, this).run() }
                .catch { displayState.value = CollectionState(error = it) }
                .collect { displayState.value = CollectionState(it) }
        }
    }

    /** The drama on show, null before the list arrives. */
    val current: IxriRenDisplay?
        get() = displayState.value.value?.getOrNull(currentIndex)

    /** Publishes the saved flag of the drama on show. */
    fun refreshSaveState() {
        // Storage is read on IO, and the state flow is set from that thread.
        viewModelScope.launch(Dispatchers.IO) {
            flow { IxriRenSaveCoroutine(this@IxriRenViewModel, this).run() }
                .collect { saveState.value = CollectionState(it) }
        }
    }
}
