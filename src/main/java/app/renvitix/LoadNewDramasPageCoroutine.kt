package app.renvitix

import app.ixdatra.remote.RemoteSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * No flowOn here, so the request runs on the caller's dispatcher. The repository must be a
 * RemoteSource.
 */
suspend fun loadNewDramasPage(viewModel: RenviTixViewModel) {
    // Advances the shared page counter only while paging is on, then requests 40 more items.
    if (viewModel.isPaging) viewModel.pageNumber++
    (
        (viewModel.repository as RemoteSource).fetchMoreDramas(
            viewModel.pageNumber,
            40,
        )
    ).catch(NewDramasPageErrorHandler(viewModel, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit).collect(NewDramasPageCollector(viewModel))
}
