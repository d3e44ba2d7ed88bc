package app.loader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Keeps a LoaderManager's loaders in the owner's ViewModelStore across configuration changes. */
class LoaderViewModel : ViewModel() {
    companion object {
        @JvmField
        val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // Ignores modelClass and always builds a LoaderViewModel, so the cast holds only when
            // that class is asked for.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = LoaderViewModel() as T
        }
    }
}
