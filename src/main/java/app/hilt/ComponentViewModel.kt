package app.hilt

import androidx.lifecycle.ViewModel
import app.ads.callbacks.ComponentEntryPoint
import app.savedstate.SavedStateHolder

/** Keeps an activity's retained component across configuration changes. */
class ComponentViewModel(@JvmField val viewModelComponent: ComponentEntryPoint) : ViewModel() {
    /**
     * This is read through the component on every access and is not stored here.
     */
    val savedStateHolder: SavedStateHolder
        get() = viewModelComponent.builder
}
