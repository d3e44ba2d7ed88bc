package app.ixdatra

import kotlinx.coroutines.flow.catch

suspend fun PlayViewModel.loadNextPage() {
    // Only advances the page when isFirstLoad is set; otherwise the same page is requested again.
    if (isFirstLoad) {
        pageNumber++
    }
    // Pages hold 30 plays.
    pssdkRepo.getDramaPage(pageNumber, 30)
        .catch(PageErrorHandler(this, null))
        .collect(PageCollector(this))
}
