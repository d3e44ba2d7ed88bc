package app.history.listener

import app.collection.TaskRunnable
import app.history.ui.HistoryFragment
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal

/** Resumes a watched drama in the player at its saved episode and second. */
class HistoryItemClickListener(private val fragment: HistoryFragment) {
    fun onItemClick(item: IxdaTraLocal) {
        // activity is null once the fragment is detached, and it is passed on as it is.
        TaskRunnable(fragment.activity, 2, fragment, item).invoke()
    }
}
