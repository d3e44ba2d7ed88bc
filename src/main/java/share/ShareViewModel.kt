package share

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.favorite.IxdaTraRepository
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/** The drama being shared (SHARE_SHORT_KEY, at SHARE_INDEX_KEY) and its save toggle. */
class ShareViewModel(savedStateHandle: SavedStateHandle, private val repository: IxdaTraRepository) : ViewModel() {
    val shortDrama: ShortPlay? = savedStateHandle.get<ShortPlay>("SHARE_SHORT_KEY")
    /**
     * Defaults to 1 when no index was passed.
     */
    private val index: Int = savedStateHandle.get<Int>("SHARE_INDEX_KEY") ?: 1

    private val mutableShareState = MutableStateFlow(CollectionState<Boolean>())
    /** The saved flag after the last toggle. */
    val shareState = mutableShareState.asStateFlow()

    /** Toggles the saved flag of drama id; a failure goes to onRestore (message, code). */
    fun shareDrama(id: Long, onRestore: (String?, Int) -> Unit) {
        // Does nothing when no drama was passed or when id belongs to another drama.
        val drama = shortDrama?.takeIf { it.id == id } ?: return
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO, so onRestore is called on that IO thread, always with code -1.
            repository.toggleSave(drama, index)
                .catch { onRestore(it.message, -1) }
                .collect { mutableShareState.value = CollectionState(it) }
        }
    }
}
