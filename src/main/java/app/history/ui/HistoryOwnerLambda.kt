package app.history.ui

import kotlin.jvm.internal.Lambda

// 0: activity's store, 1: activity's creation extras, 2: activity's factory; otherwise the fragment itself.
class HistoryOwnerLambda(
    private val ownerFragment: HistoryFragment,
    private val kind: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * requireActivity throws when the fragment is not attached, so these owners can only be read
     * while it is attached.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> ownerFragment.requireActivity().viewModelStore
            1 -> ownerFragment.requireActivity().defaultViewModelCreationExtras
            2 -> ownerFragment.requireActivity().defaultViewModelProviderFactory
            else -> ownerFragment
        }
    }

}
