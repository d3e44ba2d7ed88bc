package app.viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.ads.callbacks.ComponentEntryPoint
import app.ads.callbacks.IxdaTraDatabase2
import app.hilt.ComponentViewModel
import app.savedstate.SavedStateHolder

/**
 * Makes view models for an activity and its fragments, as Hilt's view-model factory would. Kind 1
 * makes the activity's ComponentViewModel. Else a view model whose constructor takes arguments
 * gets each from the singleton component (repositories) or, for a SavedStateHandle, from the
 * creation extras; one without arguments goes to delegate.
 */
class ViewModelFactoryProvider(
    private val activity: ComponentActivity,
    private val kind: Int,
    private val delegate: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory(),
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The singleton component is fetched on every create, kind 1 included.
        val component = IxdaTraDatabase2.get(activity)
        if (kind == 1) {
            // For kind 1, modelClass must be ComponentViewModel or a supertype of it, or cast
            // throws ClassCastException.
            return modelClass.cast(ComponentViewModel(ComponentEntryPoint(component, SavedStateHolder(extras))))!!
        }
        // Only public constructors count. A class with more than one also gives null here and goes
        // to delegate.
        val constructor = modelClass.constructors.singleOrNull()
        if (constructor == null || constructor.parameterCount == 0) {
            return delegate.create(modelClass, extras)
        }
        // Arguments follow the constructor's parameter order. Every type but SavedStateHandle is
        // asked of the component.
        val arguments = constructor.parameterTypes.map {
            if (it == SavedStateHandle::class.java) extras.createSavedStateHandle() else component.provide(it)
        }
        return modelClass.cast(constructor.newInstance(*arguments.toTypedArray()))!!
    }
}
