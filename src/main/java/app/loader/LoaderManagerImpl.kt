package app.loader

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

internal class LoaderManagerImpl(
    private val owner: LifecycleOwner,
    store: ViewModelStore
) : LoaderManager() {

    init {
        ViewModelProvider(store, LoaderViewModel.factory).get(LoaderViewModel::class)
    }

    override fun toString(): String {
        val builder = StringBuilder(128)
        builder.append("LoaderManager{")
        // Identity hash rather than hashCode, so an overridden hashCode cannot change the printed
        // id.
        builder.append(Integer.toHexString(System.identityHashCode(this)))
        builder.append(" in ")
        var simpleName = owner.javaClass.simpleName
        // An anonymous class has an empty simple name, so the binary name is cut after its last
        // dot instead.
        if (simpleName.length <= 0) {
            simpleName = owner.javaClass.name
            val end = simpleName.lastIndexOf('.')
            if (end > 0) {
                simpleName = simpleName.substring(end + 1)
            }
        }
        builder.append(simpleName)
        builder.append('{')
        builder.append(Integer.toHexString(System.identityHashCode(owner)))
        builder.append("}}")
        return builder.toString()
    }
}
