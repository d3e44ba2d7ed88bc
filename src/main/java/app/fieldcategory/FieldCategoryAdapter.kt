package app.fieldcategory

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.collection.ItemDiffCallback
import app.ui.binding.BinaryBinding
import app.network.buildEpisodeLabel
import app.network.loadImage
import app.search.SearchPresenter
import app.util.ViewFinder
import app.work.PostedAction
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview.TextRunning
import com.google.android.material.imageview.ShapeableImageView
import eightbitlab.com.blurview.BlurView

/**
 * Lists passed to submitList are compared with the supplied callback.
 */
class FieldCategoryAdapter constructor(diffCallback: DiffUtil.ItemCallback<ShortPlay>)
    : ListAdapter<ShortPlay, FieldCategoryViewHolder>(diffCallback) {
    /** For Java callers, which hand in the shared untyped ItemDiffCallback. */
    constructor(diffCallback: ItemDiffCallback) : this(diffCallback as DiffUtil.ItemCallback<ShortPlay>)

    @JvmField
    var callback: SearchPresenter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldCategoryViewHolder {
        // The action runs later on the parent's message queue, not inside this call.
        parent.post(PostedAction(1, this, parent))

        // attachToRoot is false because RecyclerView attaches the item itself. The parent is still
        // passed so layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(
        R.layout.field_category_item, parent,false)

        // Each required child is looked up in turn; missingId names the one that was not found
        var missingId = R.id.bvFieldCategory
        val blurView = ViewFinder.findChildViewById(R.id.bvFieldCategory, view) as BlurView?
        if (blurView != null) {
            missingId = R.id.ivFieldCategoryThumbnails
            val thumbnail = ViewFinder.findChildViewById(R.id.ivFieldCategoryThumbnails, view) as ShapeableImageView?
            if (thumbnail != null) {
                missingId = R.id.llFieldCategoryInfo
                // This LinearLayout is only checked for presence and is not passed to the binding.
                if ((ViewFinder.findChildViewById(R.id.llFieldCategoryInfo, view) as LinearLayout?) != null) {
                    missingId = R.id.tvFieldCategoryEpisode
                    val episode = ViewFinder.findChildViewById(R.id.tvFieldCategoryEpisode, view) as TextRunning?
                    if (episode != null) {
                        missingId = R.id.tvFieldCategoryName
                        val name = ViewFinder.findChildViewById(R.id.tvFieldCategoryName, view) as TextView?
                        if (name != null) {
                            // Assumes the inflated layout's root is a ConstraintLayout. Any other
                            // root throws ClassCastException.
                            val root = view as ConstraintLayout
                            return FieldCategoryViewHolder(this,
                                viewBinding = BinaryBinding(root, blurView, thumbnail, episode, name))
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the first missing ID by its
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: FieldCategoryViewHolder, position: Int) {
        // Thumbnail, episode label and title are all rewritten on every bind, so a recycled holder
        // keeps none of its old item's data.
        val item = getItem(position)
        holder.viewBinding.ivFieldCategoryThumbnails.loadImage(item.coverImage)

        val episodeText = (holder.viewBinding.root as ConstraintLayout).context.buildEpisodeLabel(item)

        holder.viewBinding.tvFieldCategoryEpisode.text = episodeText
        holder.viewBinding.tvFieldCategoryName.text = item.title

    }



}
