package app.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.network.getDrawable
import app.network.loadImage
import app.network.setDebouncedClickListener
import androidx.recyclerview.widget.RecyclerView
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import app.ui.binding.FieldMyCollectionItemBinding
import listener.ItemListener

/**
 * Items are IxdaTraLocal; the diff callback decides when rows rebind.
 */
class MyCollectionAdapter(diffCallback: DiffUtil.ItemCallback<IxdaTraLocal>) :
    ListAdapter<IxdaTraLocal, CollectionViewHolder>(diffCallback) {
    /** For Java callers, which hand in the shared untyped ItemDiffCallback. */
    constructor(diffCallback: ItemDiffCallback) : this(diffCallback as DiffUtil.ItemCallback<IxdaTraLocal>)

    var listener: ItemListener? = null

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val data = getItem(position)

        holder.binding.run {
            // Background is reset on every bind so recycled rows don't keep a previous drawable.
            root.background = getDrawable(R.drawable.shape_bg_color_white_7_corner_16)
            tvFieldMyCollectionName.text = data.ixdaTra?.title
            tvFieldMyCollectionDes.text = data.ixdaTra?.desc
            // Episode index shown as plain text, e.g. 12 becomes "12".
            tvFieldCategoryEpisode.text = "${data.shortIndex}"
            // A null cover becomes the string "null", which is passed to loadImage unchanged.
            loadImage(ivFieldCategoryThumbnails, data.ixdaTra?.coverImage.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FieldMyCollectionItemBinding.inflate(inflater, parent, false)
        // Holder receives the adapter, giving it access to the listener.
        return CollectionViewHolder(this, binding)
    }

}

/** One saved drama: a tap plays it, a long press asks to remove it. */
class CollectionViewHolder(adapter: MyCollectionAdapter, val binding: FieldMyCollectionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setDebouncedClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                adapter.listener?.onItemClick(adapter.currentList[bindingAdapterPosition])
            }
        }
        binding.root.setOnLongClickListener {
            if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                adapter.listener?.onItemDelete(bindingAdapterPosition)
            }
            true
        }
    }
}
