package app.ixdatra.remote

import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The one remote repository: content from the short-play SDK (PSSDK). Its callers also name it
 * PssdkRepository, DramaRepository, RemoteRepository, ShortPlayRepository and IxdaTraRepository.
 * A failed request fails the flow with a CodedException carrying the SDK's code.
 */
class RemoteSource {
    /** Popular plays, one page (up to three attempts). */
    fun getDramaPage(page: Int, size: Int): Flow<PSSDK.FeedListLoadResult<ShortPlay>> =
        flow { PopularDramaFlowCollector(page, size).collect(this) }.flowOn(Dispatchers.IO)

    /**
     * Keeps only the page's plays and drops the paging fields of the SDK result.
     */
    fun loadFeed(page: Int, size: Int): Flow<List<ShortPlay>> = getDramaPage(page, size).map { it.dataList }

    /** Newest plays, one page (up to three attempts). */
    fun loadPage(page: Int, size: Int): Flow<List<ShortPlay>> =
        flow { NewDramaFlowCollector(page, size).collect(this) }.map { it.dataList }.flowOn(Dispatchers.IO)

    /** Newest plays, one page as the SDK gives it (the category screen's "more" list). */
    fun fetchMoreDramas(page: Int, size: Int): Flow<PSSDK.FeedListLoadResult<ShortPlay>> =
        flow { NewDramaFlowCollector(page, size).collect(this) }.flowOn(Dispatchers.IO)

    /** Plays in any of the categories (and with any of the tags, when given), one page. */
    fun getDramasByCategories(categoryIds: List<Long>, tagIds: List<Long>, page: Int, size: Int): Flow<PSSDK.FeedListLoadResult<ShortPlay>> =
        flow {
            // Unlike the other requests, this makes a single attempt and has no retry.
            val result = suspendCancellableCoroutine { continuation ->
                // A counter at 3 marks this single attempt as the last, so a failure is reported.
                val lastAttempt = Ref.IntRef().apply { element = 3 }
                PSSDK.requestFeedListByCategoryIds(categoryIds, tagIds, page, size, FeedListContinuationListener(lastAttempt, continuation))
            }
            // A null result ends the flow without emitting anything.
            if (result != null) emit(result)
        }.flowOn(Dispatchers.IO)
}

/**
 * The category list as a state: success with the list, or failure with the error of the last of
 * up to attempts requests.
 */
fun RemoteSource.fetch(attempts: Int): Flow<CollectionState<List<ShortPlay.IxdaTraCategory>>> = flow {
    // Attempts count from 1, so an attempts value of 0 or 1 both mean one request. For example, 3
    // makes requests 1, 2 and 3, then rethrows.
    var attempt = 1
    while (true) {
        try {
            emit(CollectionState(requestCategories()))
            // Returns after the first success, so exactly one state is emitted.
            return@flow
        } catch (e: app.base.CodedException) {
            if (attempt++ >= attempts) throw e
        }
    }
}.catch { emit(CollectionState(error = it)) }.flowOn(Dispatchers.IO)

/**
 * Bridges the SDK callback into a suspend call, and cancelling this coroutine does not cancel the
 * SDK request.
 */
private suspend fun requestCategories(): List<ShortPlay.IxdaTraCategory> = suspendCancellableCoroutine { continuation ->
    PSSDK.requestCategoryList("", object : PSSDK.CategoryListResultListener {
        override fun onSuccess(result: PSSDK.FeedListLoadResult<ShortPlay.IxdaTraCategory>) {
            continuation.resume(result.dataList)
        }

        override fun onFail(errorInfo: PSSDK.ErrorInfo?) {
            // A missing errorInfo gives code -1, and its message becomes the text "null".
            continuation.resumeWithException(app.base.CodedException(errorInfo?.code ?: -1, errorInfo?.msg.toString()))
        }
    })
}
