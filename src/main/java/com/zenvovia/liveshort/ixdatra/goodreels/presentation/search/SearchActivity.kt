package com.zenvovia.liveshort.ixdatra.goodreels.presentation.search

import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.base.CodedException
import app.collection.ItemDiffCallback
import app.network.collectFlowInActivity
import app.network.handleState
import app.network.hide
import app.network.setDebouncedClickListener
import app.network.show
import app.search.SearchPresenter
import app.state.CollectionState
import app.state.LoadCallback
import app.ui.binding.SearchBinding
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import search.SearchAdapter

/**
 * Search: with an empty query the list shows the recommended keywords and the trending dramas; a
 * query (typed, or a keyword tapped) shows the server's results, the next page near the end; a
 * drama opens the player.
 */
class SearchActivity : BaseActivity<SearchBinding>() {
    val viewModel: SearchViewModel by viewModels()
    /**
     * Lazy, so the adapter is built on first use in initViews and not while the activity is
     * constructed.
     */
    val adapterLazy = lazy { SearchAdapter(ItemDiffCallback(5)) }
    var loadMoreListener: LoadMoreListener? = null

    override fun createBinding(inflater: LayoutInflater): SearchBinding = SearchBinding.inflate(inflater)

    override fun initViews() {
        binding.rvSearch.layoutManager = LinearLayoutManager(this)
        binding.rvSearch.adapter = adapterLazy.value
        // A tapped drama opens the player with the play under "SHORT_PLAY_KEY".
        adapterLazy.value.presenter = SearchPresenter { ixdaTra ->
            launchActivity(RenvaLorActivity::class.java, bundleOf("SHORT_PLAY_KEY" to ixdaTra))
        }
        // The listener turns itself off when it fires. onSuccess turns it back on only while more
        // pages remain.
        loadMoreListener = LoadMoreListener {
            binding.progressBarMore.show()
            viewModel.loadMore()
        }.also { binding.rvSearch.addOnScrollListener(it) }
    }

    override fun initListeners() {
        binding.ivSearchBack.setDebouncedClickListener { finish() }
        binding.edtSearch.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) searchKeyword(view.text.toString())
            // Only the search action is consumed; other editor actions keep their default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }

    override fun initObservers() {
        // Suggestions and results share one list. Each collector draws only in its own mode, so
        // late suggestions cannot cover results.
        collectFlowInActivity(this, viewModel.suggest) { state ->
            if (viewModel.query.isEmpty()) state.value?.let { adapterLazy.value.submitList(it) }
        }
        // For a blank query, the search state is ignored; the suggestions are drawn instead.
        collectFlowInActivity(this, viewModel.search) { state ->
            if (viewModel.query.isNotEmpty()) handleState(state, SearchStateCallback(this, state))
        }
    }

    /** Searches [text] (a keyword chip puts its word in the box first); a blank one goes back to the suggestions. */
    fun searchKeyword(text: String) {
        // setText is skipped when the text already matches, so a typed search keeps its cursor.
        if (binding.edtSearch.text.toString() != text) binding.edtSearch.setText(text)
        viewModel.search(text)
        // A blank query leaves the search collector nothing to draw, so the suggestions are
        // redrawn here.
        if (viewModel.query.isEmpty()) viewModel.suggest.value.value?.let { adapterLazy.value.submitList(it) }
    }

    companion object {
        const val SEARCH_FLAG_DEFAULT = 0
    }
}

/**
 * The search results' load callback: results (and the end of paging) go to
 * the list; on an error the list empties, and error 10013 leaves the next-page bar up.
 */
class SearchStateCallback(private val activity: SearchActivity, private val state: CollectionState<*>) : LoadCallback {
    override fun showLoadingState() {
        // Only the first page shows the full-screen bar. Later pages use progressBarMore, shown
        // when the scroll listener fires.
        if (activity.viewModel.page == 1) activity.binding.progressBarApp.show()
    }

    override fun onSuccess() {
        println("checkLoadMore searchDataState = " + activity.viewModel.searchDataState)
        val loadMoreListener = activity.loadMoreListener
        if (loadMoreListener != null) {
            // searchDataState true means the last page has come, so paging stays off.
            loadMoreListener.hasMore = !activity.viewModel.searchDataState
            loadMoreListener.enabled = loadMoreListener.hasMore
        }
        // The state holds every page so far, not just the new one, so the whole list is
        // resubmitted.
        activity.adapterLazy.value.submitList(state.value as List<Any>)
        activity.binding.progressBarApp.hide()
        activity.binding.progressBarMore.hide()
    }

    override fun onError(error: Throwable) {
        // Any error empties the list, including a failed next page, which also drops the pages
        // already shown.
        activity.adapterLazy.value.submitList(emptyList<Any>())
        activity.binding.progressBarApp.hide()
        // Only error 10013 leaves progressBarMore shown; every other error hides it.
        if (error is CodedException && error.errorCode == 10013) {
            activity.binding.progressBarMore.show()
            return
        }
        activity.binding.progressBarMore.hide()
    }
}

/** Asks for the next page once the last row shows, while [enabled] (one request at a time) and [hasMore]. */
class LoadMoreListener(private val onLoadMore: () -> Unit) : RecyclerView.OnScrollListener() {
    var hasMore = true
    var enabled = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val manager = recyclerView.layoutManager as LinearLayoutManager
        // The check needs dy > 0, so a list that fits without scrolling never asks for more. With
        // 20 rows, it fires once row 19 is visible.
        if (enabled && hasMore && dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1) {
            // The listener turns itself off before the call, so the scroll events that follow do
            // not ask for the same page again.
            enabled = false
            onLoadMore()
        }
    }
}
