package app.mylist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.state.CollectionState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class NavigationViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    /**
     * Single source of navigation state, starting from an empty collection state.
     */
    val _navState = MutableStateFlow(CollectionState())

    /**
     * Read-only view exposed to the fragment for collection.
     */
    val loader: StateFlow<CollectionState> = _navState.asStateFlow()
    /**
     * Defaults to false when the argument is absent from saved state.
     */
    val navigateFromHome: Boolean =
        savedStateHandle.get<Boolean>("NAVIGATE_FROM_HOME_KEY") ?: false
}
