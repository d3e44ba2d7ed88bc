package adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.shortplay.api.ShortPlay

/**
 * A short-play list as TaggedClickListener kind 3 reads it on an item tap: the plays by position,
 * and the click listener whose target page takes the tapped play.
 */
class ShortPlayAdapter(private val plays: List<ShortPlay>, var clickListener: ShortPlayClickListener?) {
    /**
     * Throws IndexOutOfBoundsException for a position outside the list, such as -1 from a row that
     * is being removed.
     */
    fun itemAt(position: Int): ShortPlay = plays[position]
}

/** Hands a tapped play on to [target], the page the list sits in. */
class ShortPlayClickListener(val target: Any)

/** One row of a short-play list; its adapter position picks the tapped play. */
class ShortPlayViewHolder(view: View) : RecyclerView.ViewHolder(view)
