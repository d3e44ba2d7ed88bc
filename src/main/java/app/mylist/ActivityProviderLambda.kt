package app.mylist

import kotlin.jvm.internal.Lambda

class ActivityProviderLambda(
    private val fragment: MyListFragment,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {

    /**
     * Kind 0 gives the factory, 1 the store, and anything else the creation extras, matching what
     * a view model lookup asks for.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.defaultViewModelProviderFactory
            1 -> fragment.viewModelStore
            else -> fragment.defaultViewModelCreationExtras
        }
    }
}
