package app.renvitix

import app.ixdatra.remote.RemoteSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

suspend fun loadPage(viewModel: RenviTixViewModel) {
    // Same pre-increment as the other loaders; all three share one page counter on the view model.
    if (viewModel.isPaging) viewModel.pageNumber++
    (
        (viewModel.repository as RemoteSource).getDramaPage(
            viewModel.pageNumber,
            40,
        )
    ).catch(FeedErrorHandler(viewModel, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit).collect(FeedListCollector(viewModel))
}
