package app.collection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.renvitix.RenviTixAdapter2
import com.bytedance.sdk.shortplay.api.ShortPlay

/**
 * A view's click picked by kind: 2, a drama card of the category grid (holder) hands its drama to
 * the grid adapter's onItemClick.
 */
class ViewClickLambda(private val kind: Int, private val adapter: Any?, private val holder: Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            2 -> {
                val grid = adapter as RenviTixAdapter2
                val position = (holder as RecyclerView.ViewHolder).bindingAdapterPosition
                // NO_POSITION means the holder is being removed or is not bound yet. The click is
                // then dropped instead of indexing the list.
                if (position != RecyclerView.NO_POSITION) grid.onItemClick?.invoke(grid.currentList[position] as ShortPlay)
            }
        }
    }
}
