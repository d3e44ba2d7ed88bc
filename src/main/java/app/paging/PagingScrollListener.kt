package app.paging

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity

/**
 * Asks the category screen for its next page when the grid is scrolled to within visibleThreshold
 * items of its end; it asks once until resetState, and no more after setMoreDataAvailable(false).
 */
class PagingScrollListener(
    private val activity: RenviTixActivity,
    private val layoutManager: RecyclerView.LayoutManager
) : RecyclerView.OnScrollListener() {
    val visibleThreshold = 6
    private var loading = false
    private var moreDataAvailable = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast needs a LinearLayoutManager (GridLayoutManager is one); any other kind throws.
        val lastVisible = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // With 20 items and a threshold of 6, showing item 14 asks for the next page.
        if (!loading && moreDataAvailable && lastVisible + visibleThreshold >= layoutManager.itemCount) {
            // Set before the request so later scroll events do not ask again until resetState.
            loading = true
            activity.viewModel.renviTix()
        }
    }

    fun resetState() {
        loading = false
    }

    /** Whether the server has more pages (as setMoreDataAvailable sets it). */
    var hasMorePages: Boolean
        get() = moreDataAvailable
        set(value) {
            moreDataAvailable = value
        }

    /** Whether a next page may be asked for now: no request is in flight. */
    var canLoadMore: Boolean
        get() = !loading
        set(value) {
            // The inverse of loading: setting true clears the in-flight mark, as resetState does.
            loading = !value
        }

    fun setMoreDataAvailable(available: Boolean) {
        moreDataAvailable = available
    }
}
