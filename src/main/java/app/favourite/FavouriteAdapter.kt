package app.favourite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.binding.FieldFavouriteBinding
import app.network.capitalize

class FavouriteAdapter(diffCallback: DiffUtil.ItemCallback<FavouriteDisplay>) :
    ListAdapter<FavouriteDisplay, CategoryViewHolder>(diffCallback) {
    var itemListener: ((FavouriteDisplay) -> Unit)? = null

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(
        holder: CategoryViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind; otherwise only the selection state is
        // refreshed.
        if (payloads.isEmpty()) bindItem(holder, position)
        else {
            val item = getItem(position)
            for (payload in payloads) {
                // Unknown payloads are ignored, leaving the row as it was.
                when (payload) {
                    "UPDATE_STATE_SELECT_PAYLOAD" -> {
                        holder.bind(item)
                    }
                }
            }
        }
    }

    private fun bindItem(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // Null category or name leaves the text null rather than throwing.
            tvFieldFavouriteCategoryName.text = item.category?.name?.capitalize()
            // Without a background resource the previous image stays, which a recycled holder may
            // still show.
            item.background?.let { ivFieldFavouriteBackground.setImageResource(it) }
        }
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val binding = FieldFavouriteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(this, binding)
    }
}
