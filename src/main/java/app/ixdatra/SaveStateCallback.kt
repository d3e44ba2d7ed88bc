package app.ixdatra

import app.state.CollectionState
import app.state.LoadCallback
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal

/**
 * The stored row of the For You feed's current play sets the saved icon of its card.
 */
class SaveStateCallback(private val fragment: ForYouFragment2, private val payload: CollectionState<*>) : LoadCallback {
    override fun onSuccess() {
        // Falls back to view id 1 when there is no current item.
        val viewId = fragment.homeViewModel.currentIxdaTra?.id?.toInt() ?: 1
        // With no cached view for this id, nothing is marked, but the state is still cleared
        // below.
        fragment.viewCache.get(viewId)?.let {
            // A null payload value means no stored row, so the play shows as not saved.
            val savedLocal = payload.value as IxdaTraLocal?
            it.setBookmarked(savedLocal?.isSave ?: false)
        }
        // Cleared after use so the saved flag is applied once per result.
        fragment.homeViewModel.mutablePlayInfo.value = CollectionState()
    }
}
