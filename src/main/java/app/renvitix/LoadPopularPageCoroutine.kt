package app.renvitix

import app.ixdatra.remote.RemoteSource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * No flowOn, so getDramaPage runs in the caller's context. The repository must be a RemoteSource.
 */
suspend fun loadPopularPage(viewModel: RenviTixViewModel) {
    // Same pre-increment as the other loaders; all three share one page counter on the view model.
    if (viewModel.isPaging) viewModel.pageNumber++
    (
        (viewModel.repository as RemoteSource).getDramaPage(
            viewModel.pageNumber,
            40,
        )
    ).catch(PopularPageErrorHandler(viewModel, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit).collect(PopularPageCollector(viewModel))
}
