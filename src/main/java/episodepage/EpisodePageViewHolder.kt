package episodepage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A page range of the episode sheet ("1 - 25"); the shown page is selected. */
class EpisodePageViewHolder(
    private val adapter: EpisodePageAdapter,
    view: View,
    val indexView: TextView,
) : RecyclerView.ViewHolder(view) {

    init {
        view.setOnClickListener {
            val position = bindingAdapterPosition
            // NO_POSITION while the item is removed or the layout is pending; the click is dropped
            // then.
            if (position != RecyclerView.NO_POSITION) adapter.listener?.invoke(adapter.currentList[position])
        }
    }

    fun bindSelect(item: EpisodePageDisplay) {
        itemView.isSelected = item.isSelect
    }
}
