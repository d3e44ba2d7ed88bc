package app.collection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.state.CollectionState
import app.state.LoadCallback
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal

/** ItemViewHolder's row tap (kind 0): the row's saved drama goes to the adapter's listener. */
class CollectionItemClick(
    private val kind: Int,
    private val adapter: MyCollectionAdapter,
    private val holder: RecyclerView.ViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Read at tap time because positions shift as the list changes. NO_POSITION, during a
        // pending update, is ignored.
        val position = holder.bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            adapter.listener?.onItemClick(adapter.currentList[position])
        }
    }
}

/** ObserverLambda's state handling (kind 3): a loaded collection fills the fragment's list. */
class CollectionStateAction(
    private val kind: Int,
    private val fragment: MyCollectionFragment,
    private val state: CollectionState<*>
) : LoadCallback {
    /**
     * state.value must be a List or the cast throws. Element types are not checked here, so a
     * wrong element fails only when it is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess() {
        (fragment.binding.rvMyCollection.adapter as MyCollectionAdapter).submitList(state.value as List<IxdaTraLocal>)
    }
}
