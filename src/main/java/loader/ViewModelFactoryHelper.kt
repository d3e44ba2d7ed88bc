package loader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Gets view models by key from [store], creating missing ones with [factory]. */
class ViewModelFactoryHelper(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
    private val provider = ViewModelProvider(store, factory, extras)

    /**
     * A stored model under key is reused when it matches the class, and otherwise a new one
     * replaces it. The cast is unchecked.
     */
    fun getViewModel(modelClass: KClass<*>, key: String): ViewModel =
        provider.get(key, (modelClass as KClass<out ViewModel>).java)
}
