package app.ixdatra

import kotlin.jvm.internal.Lambda

/**
 * kind picks the result: 0, 1, 2 return the activity's view model store, creation extras, or
 * factory; any other value returns the owner.
 */
class FragmentOwnerLambda(
    private val owner: ForYouFragment2,
    private val kind: Int,
) : Lambda<Any>(0), Function0<Any> {

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> owner.requireActivity().viewModelStore
            1 -> owner.requireActivity().defaultViewModelCreationExtras
            2 -> owner.requireActivity().defaultViewModelProviderFactory
            else -> owner
        }
    }
}
