package app.ixdatra

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

suspend fun PlayViewModel.loadNextPage() {
    // After a last page (hasMore false) there is nothing more to request.
    if (!hasMore) {
        return
    }
    // Pages hold 30 plays; FeedCollector advances pageNumber once a page arrives.
    pssdkRepo.getDramaPage(pageNumber, 30)
        .catch(RetryLoadLambda(this, null) as suspend FlowCollector<Any?>.(Throwable) -> Unit)
        .collect(FeedCollector(this))
}
