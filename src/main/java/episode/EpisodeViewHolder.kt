package episode

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A cell of the episode grid: its number (from 1), the playing marks, the lock. */
class EpisodeViewHolder(
    private val adapter: EpisodeAdapter,
    view: View,
    private val playing: ImageView,
    private val playingBottom: ImageView,
    private val reward: ImageView,
    private val label: TextView,
) : RecyclerView.ViewHolder(view) {

    init {
        view.setOnClickListener {
            val position = bindingAdapterPosition
            // NO_POSITION while the item is removed or the layout is pending; the click is dropped
            // then.
            if (position != RecyclerView.NO_POSITION) adapter.listener?.invoke(adapter.currentList[position])
        }
    }

    fun bindSelect(item: EpisodeDisplay) {
        // index counts from 0, so the label shows index + 1; a null index shows as 1.
        label.text = ((item.index ?: 0) + 1).toString()
        itemView.isSelected = item.isSelect
        playing.visibility = if (item.isSelect) View.VISIBLE else View.GONE
        // The bottom mark always follows the top one.
        playingBottom.visibility = playing.visibility
    }

    fun bindSee(item: EpisodeDisplay) {
        // Watched episodes are dimmed to 60%.
        label.alpha = if (item.isSee) 0.6f else 1f
    }

    fun bindReward(item: EpisodeDisplay) {
        reward.visibility = if (item.isReward) View.VISIBLE else View.GONE
    }
}
