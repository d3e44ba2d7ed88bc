package search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.util.ViewFinder
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R

/**
 * There is only one row layout, so viewType is ignored. Tags are diffed by TagDiffCallback.
 */
class TagAdapter() : ListAdapter<ShortPlay.Tag, RecyclerView.ViewHolder>(TagDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.field_category_search_item, parent, false)
        val tvFieldCategoryName = ViewFinder.findChildViewById(R.id.tvFieldCategoryName, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${view.resources.getResourceName(R.id.tvFieldCategoryName)}"
            )
        view as FrameLayout
        // The frame is the chip's root; the TextView shows the tag's name.
        return TagViewHolder(TagBinding(view, tvFieldCategoryName))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates TagViewHolder.
        holder as TagViewHolder
        val item = getItem(position)
        holder.binding.name.text = item.name
    }
}
