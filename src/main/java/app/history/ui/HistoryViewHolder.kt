package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.ixdatra.db.LocalDataSource

class HistoryViewHolder(adapter: HistoryAdapter, binding: LocalDataSource) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Kept so onBindViewHolder can reach the item's views.
     */
    val binding = binding
}
