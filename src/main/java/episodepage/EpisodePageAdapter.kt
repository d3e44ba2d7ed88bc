package episodepage

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.zenvovia.liveshort.ixdatra.goodreels.R

import app.util.ViewFinder

@Suppress("UNCHECKED_CAST")
class EpisodePageAdapter(config: DiffUtil.ItemCallback<Any>) :
    ListAdapter<EpisodePageDisplay, EpisodePageViewHolder>(config as DiffUtil.ItemCallback<EpisodePageDisplay>) {

    /** A tap on a page range. */
    var listener: ((EpisodePageDisplay) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodePageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.field_episode_page_item, parent, false)
        // Fails fast with the resource name when the inflated layout lacks the index TextView.
        val indexView = ViewFinder.findChildViewById(R.id.tvFieldEpisodePageIndex, view) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvFieldEpisodePageIndex)
            )
        val layout = view as FrameLayout
        return EpisodePageViewHolder(this, layout, indexView)
    }

    override fun onBindViewHolder(holder: EpisodePageViewHolder, position: Int) {
        bindPage(holder, position)
    }

    override fun onBindViewHolder(
        holder: EpisodePageViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            bindPage(holder, position)
        } else {
            // Payload updates only refresh the selection state; the page label text stays as it
            // was.
            val item = getItem(position)
            payloads.forEach { payload ->
                if (payload == "UPDATE_STATE_SELECT_PAGE_PAYLOAD") {
                    holder.bindSelect(item)
                }
            }

        }

    }

    fun bindPage(holder: EpisodePageViewHolder, position: Int) {
        val item = getItem(position)
        // A null indexPage counts as zero, so the first label starts at 1; e.g. indexPage 25 gives
        // start 26 and end 50.
        val start = (item.indexPage ?: 0) + 1
        // The last page ends at the total count, every other page spans 25 episodes
        val end = if (position == itemCount - 1) {
            (item.total)
        } else {
            ((item.indexPage ?: 0) + 25)
        }
        holder.indexView.text =
            "$start - " + (if (item.isComplete) end.toString() else "?")
        holder.bindSelect(item)
    }

}
