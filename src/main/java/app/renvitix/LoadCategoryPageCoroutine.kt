package app.renvitix

import app.ixdatra.remote.RemoteSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

/**
 * Only the request runs on Dispatchers.IO; collection stays on the caller's dispatcher. The
 * repository must be a RemoteSource or the cast throws.
 */
suspend fun loadCategoryPage(viewModel: RenviTixViewModel) {
    // While paging is on, the page number is advanced before the request, so the first call
    // already asks for page 2.
    if (viewModel.isPaging) viewModel.pageNumber++
    (
        (
            (viewModel.repository as RemoteSource).getDramasByCategories(
                arrayListOf(viewModel.categoryId),
                ArrayList(),
                viewModel.pageNumber,
                40
            )
        ).flowOn(Dispatchers.IO)
    ).catch(CategoryPageErrorHandler(viewModel, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit).collect(CategoryPageCollector(viewModel))
}
