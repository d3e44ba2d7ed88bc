package app.favourite

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite.FavouriteActivity

internal class FavouriteViewModelProvider(
    private val activity:
        FavouriteActivity,
    private val kind: Int
) : () -> Any? {
    /**
     * Kind 0 gives the factory, 1 the store, anything else the creation extras; these are the
     * three inputs a view model lookup needs.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
