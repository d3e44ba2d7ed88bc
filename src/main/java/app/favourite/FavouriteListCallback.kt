package app.favourite

import app.state.CollectionState
import app.state.LoadCallback
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite.FavouriteActivity

/** FavouriteCollectSuspend's state handling (kind 11): loaded categories fill the activity's grid. */
class FavouriteListCallback(
    private val kind: Int,
    private val activity: FavouriteActivity,
    private val state: CollectionState<*>
) : LoadCallback {
    /**
     * A null value throws here because the cast is to a non-null list. The grid's adapter must be
     * a FavouriteAdapter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess() {
        (activity.binding.rvFavourite.adapter as FavouriteAdapter).submitList(state.value as List<FavouriteDisplay>)
    }
}
