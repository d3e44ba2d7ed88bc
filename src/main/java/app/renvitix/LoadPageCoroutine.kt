package app.renvitix

import app.ixdatra.remote.RemoteSource
import sb.p_2

suspend fun loadPage(viewModel: RenviTixViewModel) {
    // Same pre-increment as the other loaders; all three share one page counter on the view model.
    if (viewModel.isPaging) viewModel.pageNumber++
    p_2(
        (viewModel.repository as RemoteSource).fetchDramas(
            viewModel.pageNumber,
            40,
        ),
        FeedErrorHandler(viewModel, null)
    ).collect(FeedListCollector(viewModel))
}
