package app.collection

import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity-scoped store, creation extras or factory. requireActivity throws if the
 * fragment is not attached. Kinds above 2 return the fragment itself.
 */
class FragmentScopeLookup(
    @JvmField val fragment: MyCollectionFragment,
    @JvmField val kind: Int,
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            2 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
}
