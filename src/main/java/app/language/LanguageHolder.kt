package app.language

import androidx.recyclerview.widget.RecyclerView
import app.network.getDrawable
import app.network.setDebouncedClickListener
import app.ui.binding.LanguageItemBinding
import com.zenvovia.liveshort.ixdatra.goodreels.R

/** A row of the language list: a tap selects its language; the selected or highlighted row is outlined. */
internal class LanguageHolder(private val adapter: LanguageAdapter, val binding: LanguageItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setDebouncedClickListener {
            // The position is read at tap time, so a tap on a row being removed gets NO_POSITION
            // (-1).
            adapter.itemClickListener.onItemClick(adapter.currentList[bindingAdapterPosition].type)
        }
    }

    fun bind(item: LanguageDisplay) {
        // Selected and focused rows share the gradient outline, and all other rows get the plain
        // one.
        binding.root.background = getDrawable(
            if (item.isSelect || item.isShowFocus) R.drawable.shape_stroke_gradient_color_e05abf_db3b6e_corner_100
            else R.drawable.shape_stroke_color_412436_corner_100
        )
    }
}
