package episode

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.util.ViewFinder
import com.zenvovia.liveshort.ixdatra.goodreels.R

/**
 * Items are diffed with the supplied config. Every bind runs the select, see and reward steps, in
 * that order.
 */
@Suppress("UNCHECKED_CAST")
class EpisodeAdapter(
    diffConfig: DiffUtil.ItemCallback<Any>
) : ListAdapter<EpisodeDisplay, EpisodeViewHolder>(diffConfig as DiffUtil.ItemCallback<EpisodeDisplay>) {

    /** A tap on an episode cell. */
    var listener: ((EpisodeDisplay) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.field_episode_item, parent, false)
        // Each required child is looked up once, at creation. A layout without one of these ids
        // throws here, and the message carries the resource name.
        val viewBinding = view.let {
            val R_id_ivFieldEpisodePlaying = R.id.ivFieldEpisodePlaying
            val ivFieldEpisodePlaying = ViewFinder.findChildViewById(R_id_ivFieldEpisodePlaying, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R_id_ivFieldEpisodePlaying)}"
                )

            val R_id_ivFieldEpisodePlayingBottom = R.id.ivFieldEpisodePlayingBottom
            val ivFieldEpisodePlayingBottom = ViewFinder.findChildViewById(R_id_ivFieldEpisodePlayingBottom, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R_id_ivFieldEpisodePlayingBottom)}"
                )

            val R_id_ivFieldEpisodeReward = R.id.ivFieldEpisodeReward
            val ivFieldEpisodeReward = ViewFinder.findChildViewById(R_id_ivFieldEpisodeReward, view) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R_id_ivFieldEpisodeReward)}"
                )

            val R_id_tvFieldEpisode = R.id.tvFieldEpisode
            val tvFieldEpisode = ViewFinder.findChildViewById(R_id_tvFieldEpisode, view) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: ${view.resources.getResourceName(R_id_tvFieldEpisode)}"
                )

            // The root must be a ConstraintLayout. Any other root type fails this cast.
            view as ConstraintLayout

            EpisodeViewHolder(this, view, ivFieldEpisodePlaying, ivFieldEpisodePlayingBottom, ivFieldEpisodeReward, tvFieldEpisode)
        }
        return viewBinding
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindSelect(item)
        holder.bindSee(item)
        holder.bindReward(item)
    }

    /**
     * With no payloads, this does the same full bind as the two-argument overload.
     */
    override fun onBindViewHolder(
        holder: EpisodeViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            // Nếu không có payloads, ràng buộc toàn bộ dữ liệu
            val item = getItem(position)
            holder.bindSelect(item)
            holder.bindSee(item)
            holder.bindReward(item)
        } else {
            val item = getItem(position)
            // Only the first payload is read, so any later payloads in the list are ignored.
            val payloadList = payloads.first()

            // A first payload that is not a List binds nothing. Unknown strings inside it are also
            // skipped, so a row rebinds only the steps it names.
            if (payloadList is List<*>) {
                payloadList.forEach { updateType ->
                    if(updateType == "UPDATE_STATE_SELECT_EPISODE_PAYLOAD"){
                        holder.bindSelect(item)
                    }

                    if(updateType == "UPDATE_STATE_SEE_PAYLOAD"){
                        holder.bindSee(item)
                    }

                    if(updateType == "UPDATE_STATE_REWARD_PAYLOAD"){
                        holder.bindReward(item)
                    }
                }
            }
        }
    }
}
