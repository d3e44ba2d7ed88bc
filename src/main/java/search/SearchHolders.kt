package search

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.network.setDebouncedClickListener
import app.ui.binding.FieldRecommendSearchItemBinding
import app.ui.binding.SearchItemBinding
import com.bytedance.sdk.shortplay.api.ShortPlay

/** Binding of a suggestion header (field_search_header_item): its row and its title. */
class SearchHeaderBinding(val kind: Int, val layout: LinearLayout, val title: TextView) : ViewBinding {
    override fun getRoot(): View = layout
}

/**
 * The root is binding.layout, the same view that getRoot returns.
 */
class HeaderViewHolder(val binding: SearchHeaderBinding) : RecyclerView.ViewHolder(binding.layout)

/** The recommended keywords' chips; [owner] is the list they sit in. */
class RecommendViewHolder(val owner: SearchAdapter, val binding: FieldRecommendSearchItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A drama of the suggestions or results: its tags in a row; a tap goes to the adapter's presenter. */
class IxdaTraViewHolder(val owner: SearchAdapter, val binding: SearchItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Created on first access, which happens in the init block below.
     */
    val tagAdapter = lazy { TagAdapter() }

    init {
        // Tags scroll in a single horizontal row instead of wrapping.
        binding.tagsView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.tagsView.adapter = tagAdapter.value
        // The position may be NO_POSITION (-1) or stale. getOrNull then gives null, and a
        // non-ShortPlay row such as a header is ignored.
        binding.root.setDebouncedClickListener {
            val position = bindingAdapterPosition
            (owner.currentList.getOrNull(position) as? ShortPlay)?.let { owner.presenter?.onItemClick(it) }
        }
    }
}

/** A tag chip's binding: its frame and its name. */
class TagBinding(val frame: FrameLayout, val name: TextView) : ViewBinding {
    override fun getRoot(): View = frame
}

/**
 * The root is binding.frame, the same view that getRoot returns.
 */
class TagViewHolder(val binding: TagBinding) : RecyclerView.ViewHolder(binding.frame)

class TagDiffCallback : DiffUtil.ItemCallback<ShortPlay.Tag>() {
    /**
     * The same id means the same tag.
     */
    override fun areItemsTheSame(oldItem: ShortPlay.Tag, newItem: ShortPlay.Tag) = oldItem.id == newItem.id

    /**
     * Only a name change rebinds a tag chip.
     */
    override fun areContentsTheSame(oldItem: ShortPlay.Tag, newItem: ShortPlay.Tag) = oldItem.name == newItem.name
}
