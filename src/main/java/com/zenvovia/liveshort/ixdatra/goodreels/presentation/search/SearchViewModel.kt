package com.zenvovia.liveshort.ixdatra.goodreels.presentation.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.CodedException
import app.ixdatra.remote.RemoteSource
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import search.RecommendDisplay
import search.SuggestHeaderType

/**
 * The search screen's data. An empty query shows the suggestions (the recommended keywords, then
 * the trending dramas); a query asks the server, 20 results a page, and "more" appends the next
 * page. searchDataState is true once the last page has come.
 */
class SearchViewModel(private val repository: RemoteSource) : ViewModel() {
    val suggestState = MutableStateFlow(CollectionState<List<Any>>())
    val searchState = MutableStateFlow(CollectionState<List<ShortPlay>>())
    val suggest = suggestState.asStateFlow()
    val search = searchState.asStateFlow()

    var query = ""
    var page = 1
    var searchDataState = false

    init {
        viewModelScope.launch {
            // The first 10 feed items become the trending plays. If the feed fails, only the
            // keywords and headers show.
            val trending = runCatching { repository.loadFeed(1, 10).first() }.getOrDefault(emptyList())
            suggestState.value = CollectionState(
                listOf(SuggestHeaderType.RECOMMEND, RECOMMENDED.mapIndexed { i, res -> RecommendDisplay(i < 2, res) }, SuggestHeaderType.TRENDING) + trending
            )
        }
    }

    /** A new query from the first page; a blank one clears the results. */
    fun search(text: String) {
        query = text.trim()
        page = 1
        // A blank query counts as finished, so loadMore does nothing for it.
        searchDataState = query.isEmpty()
        // A null value marks a query that is loading; a blank query gets an empty list.
        searchState.value = CollectionState(if (query.isEmpty()) emptyList() else null)
        if (query.isNotEmpty()) load(emptyList())
    }

    /** The next page of the current query, while there is one. */
    fun loadMore() {
        if (searchDataState || query.isEmpty()) return
        // The page number moves on before the request. A failed page is not retried, because the
        // error sets searchDataState.
        page++
        load(searchState.value.value.orEmpty())
    }

    /**
     * The new page is appended to before. For example, 20 earlier results plus a page of 20 gives
     * 40.
     */
    private fun load(before: List<ShortPlay>) = viewModelScope.launch {
        searchState.value = try {
            val result = requestSearch(query, page)
            searchDataState = !result.hasMore
            CollectionState(before + result.dataList)
        } catch (e: CodedException) {
            // Any error ends paging for this query until the next search.
            searchDataState = true
            CollectionState(error = e)
        }
    }

    private suspend fun requestSearch(text: String, page: Int): PSSDK.FeedListLoadResult<ShortPlay> =
        suspendCancellableCoroutine { continuation ->
            PSSDK.searchDrama(text, true, page, 20, object : PSSDK.FeedListResultListener {
                override fun onSuccess(result: PSSDK.FeedListLoadResult<ShortPlay>) = continuation.resume(result)

                override fun onFail(errorInfo: PSSDK.ErrorInfo?) =
                    continuation.resumeWithException(CodedException(errorInfo?.code ?: -1, errorInfo?.msg.toString()))
            })
        }

    companion object {
        /** The recommended keywords; the first two are marked hot. */
        val RECOMMENDED = listOf(
            R.string.home_search_keyword_billionaire, R.string.home_search_keyword_revenge,
            R.string.home_search_keyword_love, R.string.home_search_keyword_mafia, R.string.home_search_keyword_royalty
        )
    }
}
