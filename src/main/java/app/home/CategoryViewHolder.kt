package app.home

import android.content.Intent
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collection.ItemDiffCallback
import app.fieldcategory.FieldCategoryAdapter
import app.network.setDebouncedClickListener
import app.search.SearchPresenter
import app.ui.binding.FieldListCateforyItemBinding
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity

/**
 * A category row: its dramas in a horizontal list (a tap goes to the adapter's itemListener);
 * "more" opens the row's category grid (-2 and -1 are the For You and hot-pick rows).
 */
class CategoryViewHolder(
    val binding: FieldListCateforyItemBinding,
    val categories: FieldCategoryAdapter = FieldCategoryAdapter(ItemDiffCallback(9) as DiffUtil.ItemCallback<ShortPlay>)
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.rvFieldListCategoryItem.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.rvFieldListCategoryItem.adapter = categories
        categories.callback = SearchPresenter { (bindingAdapter as? FieldListAdapter)?.itemListener?.onItemClick(it) }
        binding.llFieldListCategoryMore.setDebouncedClickListener {
            val row = (bindingAdapter as? FieldListAdapter)?.currentList?.getOrNull(bindingAdapterPosition) as? Pair<*, *>
            val id = row?.first as? Long ?: return@setDebouncedClickListener
            it.context.startActivity(Intent(it.context, RenviTixActivity::class.java).putExtra("SHORT_CATEGORY_KEY", id))
        }
    }
}
