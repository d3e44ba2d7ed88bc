package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collection.ItemDiffCallback
import app.fieldcategory.FieldCategoryAdapter
import app.network.setDebouncedClickListener
import app.search.SearchPresenter
import app.ui.binding.FieldListCateforyItemBinding

/**
 * A category row: its dramas in a horizontal list (a tap goes to the adapter's itemListener);
 * "more" opens the row's category grid (-2 and -1 are the For You and hot-pick rows).
 */
class CategoryViewHolder(
    val binding: FieldListCateforyItemBinding,
    val categories: FieldCategoryAdapter = FieldCategoryAdapter(ItemDiffCallback(9))
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.rvFieldListCategoryItem.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.rvFieldListCategoryItem.adapter = categories
        // The adapter is looked up at tap time because bindingAdapter is null until the holder is
        // bound.
        categories.callback = SearchPresenter { (bindingAdapter as? FieldListAdapter)?.itemListener?.onItemClick(it) }
        // The row's item is a Pair whose first element is its category id as a Long. A non-Long
        // first element throws here.
        binding.llFieldListCategoryMore.setDebouncedClickListener {
            (bindingAdapter as? FieldListAdapter)?.let { it.itemListener?.onMoreClick((it.currentList[bindingAdapterPosition] as Pair<*, *>).first as Long) }
        }
    }
}
