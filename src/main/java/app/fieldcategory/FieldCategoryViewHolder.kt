package app.fieldcategory

import androidx.recyclerview.widget.RecyclerView
import app.network.setDebouncedClickListener
import app.ui.binding.BinaryBinding

/** A drama card of a home row; a tap hands its drama to the adapter's callback. */
class FieldCategoryViewHolder(val adapter: FieldCategoryAdapter, val viewBinding: BinaryBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {
    init {
        viewBinding.root.setDebouncedClickListener {
            // The position is read at tap time, not at bind time, so later moves are respected.
            // NO_POSITION drops the tap.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) adapter.callback?.onItemClick(adapter.currentList[position])
        }
    }
}
