package app.language

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.language.LanguageActivity

internal class ViewModelAccessor(
    private val activity: LanguageActivity,
    private val kind: Int,
) : Function0<Any> {

    /**
     * Kind 0 yields the provider factory, kind 1 the store, and any other value the creation
     * extras.
     */
    override fun invoke(): Any =
        when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
