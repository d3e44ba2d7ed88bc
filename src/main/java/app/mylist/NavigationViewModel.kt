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
    val _navState = MutableStateFlow(CollectionState<Any>())

    /**
     * Read-only view exposed to the fragment for collection.
     */
    val loader: StateFlow<CollectionState<Any>> = _navState.asStateFlow()
    /**
     * Defaults to false when the argument is absent from saved state.
     */
    val navigateFromHome: Boolean =
        savedStateHandle.get<Boolean>("NAVIGATE_FROM_HOME_KEY") ?: false
}

/** My List's collector of the navigation state; nothing writes that state beyond its start. */
fun observeNavigation(fragment: MyListFragment): suspend (CollectionState<Any>) -> Unit = {}
