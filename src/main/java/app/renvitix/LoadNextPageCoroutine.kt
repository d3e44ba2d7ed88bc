package app.renvitix

import app.ixdatra.remote.RemoteSource
import sb.p_2

suspend fun loadNextPage(viewModel: RenviTixViewModel) {
    // Advances the shared page counter only while paging is on, then requests 40 more items.
    if (viewModel.isPaging) viewModel.pageNumber++
    p_2(
        (viewModel.repository as RemoteSource).fetchMoreDramas(
            viewModel.pageNumber,
            40,
        ),
        FeedRetryErrorHandler(viewModel, null)
    ).collect(FeedListCollectorThird(viewModel))
}
