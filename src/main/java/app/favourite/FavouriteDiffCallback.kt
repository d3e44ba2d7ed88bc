package app.favourite

import androidx.recyclerview.widget.DiffUtil

class FavouriteDiffCallback : DiffUtil.ItemCallback<FavouriteDisplay>() {
    override fun areContentsTheSame(
        oldItem: FavouriteDisplay,
        newItem: FavouriteDisplay
    ): Boolean {
        // Content equality only compares the selection flag; name and background are assumed fixed
        // per category id.
        return newItem.selected == oldItem.selected
    }

    override fun areItemsTheSame(
        oldItem: FavouriteDisplay,
        newItem: FavouriteDisplay
    ): Boolean {
        // Identity is the category id, so two items with null categories count as the same item.
        return newItem.category?.id == oldItem.category?.id
    }

    override fun getChangePayload(oldItem: FavouriteDisplay, newItem: FavouriteDisplay): Any? {
        if (newItem.selected != oldItem.selected) {
            // A selection-only change is sent as a payload so the adapter rebinds state without
            // redrawing the row.
            return "UPDATE_STATE_SELECT_PAYLOAD"
        }
        return null
    }
}
