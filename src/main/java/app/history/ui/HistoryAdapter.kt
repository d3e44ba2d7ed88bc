package app.history.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.collection.ItemDiffCallback
import app.history.listener.HistoryItemClickListener
import app.network.loadImage
import app.ui.binding.FieldHistoryItemBinding
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal

class HistoryAdapter(callback: DiffUtil.ItemCallback<IxdaTraLocal>) :
    ListAdapter<IxdaTraLocal, HistoryViewHolder>(callback) {
    /** For Java callers, which hand in the shared untyped ItemDiffCallback. */
    constructor(diffCallback: ItemDiffCallback) : this(diffCallback as DiffUtil.ItemCallback<IxdaTraLocal>)

    var itemClickListener: HistoryItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val binding =
            FieldHistoryItemBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.field_history_item,
                    parent,
                    false
                )
            )
        return HistoryViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val history = getItem(position)
        holder.binding.tvFieldHistoryDramaName.text = history.ixdaTra?.title
        // A missing cover is passed as the text "null" rather than as null.
        holder.binding.ivFieldHistoryDramaThumbnails.loadImage(history.ixdaTra?.coverImage.toString())
        // The total is shown only when progressState is 1; otherwise the episode count reads as
        // "index/?".
        if (history.ixdaTra != null && history.ixdaTra?.progressState == 1) {
            holder.binding.tvFieldHistoryDramaEpisode.text =
                history.shortIndex.toString() + "/" + history.ixdaTra?.total.toString()
        } else {
            holder.binding.tvFieldHistoryDramaEpisode.text = history.shortIndex.toString() + "/?"
        }
    }
}
