package app.renvitix

import app.ixdatra.remote.RemoteSource
import pb.f0_2
import sb.e0_2
import sb.p_2

suspend fun loadFirstPage(viewModel: RenviTixViewModel) {
    // While paging is on, the page number is advanced before the request, so the first call
    // already asks for page 2.
    if (viewModel.isPaging) viewModel.pageNumber++
    p_2(
        e0_2.i(
            (viewModel.repository as RemoteSource).getDramasByCategories(
                arrayListOf(viewModel.categoryId),
                ArrayList(),
                viewModel.pageNumber,
                40
            ),
            f0_2.b
        ),
        CategoryFeedErrorHandler(viewModel, null)
    ).collect(FeedListCollectorSecond(viewModel))
}
