package app.drama

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import listing.ListingItem

/** A list of keyed entries, one row each showing its key; the supplied callback decides when rows rebind. */
class DramaAdapter(diffCallback: DiffUtil.ItemCallback<Any>) : ListAdapter<Any, DramaAdapter.RowHolder>(diffCallback) {
    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Each row is a bare TextView with no layout params, so the recycler's defaults apply.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(TextView(parent.context))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        /**
         * Every item must be a ListingItem, or the cast throws.
         */
        holder.text.text = (getItem(position) as ListingItem).key
    }
}
