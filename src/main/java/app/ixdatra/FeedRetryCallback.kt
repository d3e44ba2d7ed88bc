package app.ixdatra

import app.state.CollectionState
import app.state.LoadCallback

/** Main's retry state (the connection is back): the feed asks again for the page it lacks, once. */
class FeedRetryCallback(private val fragment: ForYouFragment2) : LoadCallback {
    override fun onSuccess() {
        fragment.homeViewModel.loadData()
        // Reset after the request so that a later retry state triggers exactly one new load.
        fragment.forYouViewModel.retryState.value = CollectionState()
    }
}
