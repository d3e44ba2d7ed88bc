package app.ui.main

import androidx.lifecycle.ViewModel
import app.state.CollectionState
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Main's shared state for its tabs: each is set anew when the connection comes back, so the tabs
 * reload (Home) and retry (For You) what failed offline.
 */
class MainViewModel : ViewModel() {
    /**
     * Both start with a fresh CollectionState, which a StateFlow hands at once to every new
     * collector.
     */
    val reloadState = MutableStateFlow(CollectionState<Boolean>())
    val retryState = MutableStateFlow(CollectionState<Boolean>())
}
