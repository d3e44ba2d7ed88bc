package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.network.setDebouncedClickListener
import app.ui.binding.FieldHistoryItemBinding

class HistoryViewHolder(adapter: HistoryAdapter, val binding: FieldHistoryItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        // A tap hands the row's watched drama to the adapter's listener.
        binding.root.setDebouncedClickListener {
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                adapter.itemClickListener?.onItemClick(adapter.currentList[position])
            }
        }
    }
}
