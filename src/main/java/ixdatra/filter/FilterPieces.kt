package ixdatra.filter

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.network.setDebouncedClickListener
import app.ui.binding.FieldFilterItemBinding
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity

/** The filter's categories diffed by id, then by name. */
class FilterDiffCallback : DiffUtil.ItemCallback<ShortPlay.IxdaTraCategory>() {
    /**
     * The same id means the same category, even if its name changed.
     */
    override fun areItemsTheSame(oldItem: ShortPlay.IxdaTraCategory, newItem: ShortPlay.IxdaTraCategory) = oldItem.id == newItem.id

    /**
     * Only a name change counts as changed content and causes a rebind.
     */
    override fun areContentsTheSame(oldItem: ShortPlay.IxdaTraCategory, newItem: ShortPlay.IxdaTraCategory) = oldItem.name == newItem.name
}

/** A category of the filter; a tap goes to the adapter's click listener. */
class FieldFilterViewHolder(val adapter: FieldFilterAdapter, val binding: FieldFilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setDebouncedClickListener {
            // Read at tap time. NO_POSITION during a layout change or after removal drops the tap.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) adapter.itemClickListener?.onItemClick(adapter.currentList[position])
        }
    }
}

/** A category tapped in the filter opens its grid (through the screen the filter was opened from) and closes the filter. */
class FilterItemClickListener(private val dialog: FilterDialogFragment) {
    fun onItemClick(category: ShortPlay.IxdaTraCategory) {
        val extras = bundleOf("SHORT_CATEGORY_KEY" to category.id, "NAME_CATEGORY_KEY" to category.name)
        // If sharedState or its fragment is null, nothing opens, but the filter still closes.
        dialog.sharedState?.fragment?.startActivityFromFragment(RenviTixActivity::class.java, extras)
        dialog.dismiss()
    }
}
