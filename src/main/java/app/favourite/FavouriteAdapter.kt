package app.favourite

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.d_2
import androidx.recyclerview.widget.v0_2
import app.ui.binding.FieldFavouriteBinding
import app.network.capitalize
import j2.k_2

class FavouriteAdapter(diffCallback: d_2<FavouriteDisplay>) :
    v0_2<FavouriteDisplay, FavouriteViewHolder>(diffCallback) {
    var itemListener: k_2? = null

    override fun onBindViewHolder(holder: FavouriteViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(
        holder: FavouriteViewHolder,
        position: Int,
        payloads: List<Any>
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

    private fun bindItem(holder: FavouriteViewHolder, position: Int) {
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
    ): FavouriteViewHolder {
        val binding = FieldFavouriteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FavouriteViewHolder(this, binding)
    }
}
