package adapter

import ads.NativeLoadCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.common.FrameBinding
import app.adapter.MultiAdapter
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview.TextGradientPrimary
import com.google.android.material.imageview.ShapeableImageView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import app.ui.binding.FieldSearchItemBinding
import app.network.isNetworkAvailable
import app.network.loadImage
import presentation.NativeAdsDisplay
import app.util.ViewFinder

/**
 * Holds a mixed list: ShortPlay entries and native ad slots. Anything that is not a ShortPlay is
 * treated as an ad slot.
 */
class IxdaTraAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    var listener: MultiAdapter? = null

    // 155: short play item, 222: native ad item
    override fun getItemViewType(position: Int): Int {
        // Every non-ShortPlay item gets 222, and onBindViewHolder then casts it to
        // NativeAdsDisplay. The list may hold only these two kinds.
        return if (getItem(position) is ShortPlay) 155 else 222
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 155) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.field_search_item, parent, false)
            // Bind the item views, remembering the first id that cannot be found
            var missingId = R.id.flFieldSearchFrame
            val flFieldSearchFrame =
                ViewFinder.findChildViewById(R.id.flFieldSearchFrame, view) as FrameLayout?
            if (flFieldSearchFrame != null) {
                // missingId is moved forward before each lookup, so the exception below names the
                // view that actually failed.
                missingId = R.id.guideline_1
                if (ViewFinder.findChildViewById(R.id.guideline_1, view) as Guideline? != null) {
                    missingId = R.id.ivFieldSearchThumbnail
                    val ivFieldSearchThumbnail =
                        ViewFinder.findChildViewById(R.id.ivFieldSearchThumbnail, view) as ShapeableImageView?
                    if (ivFieldSearchThumbnail != null) {
                        missingId = R.id.tvFieldCategoryEpisode
                        val tvFieldCategoryEpisode =
                            ViewFinder.findChildViewById(R.id.tvFieldCategoryEpisode, view) as TextGradientPrimary?
                        if (tvFieldCategoryEpisode != null) {
                            missingId = R.id.tvFieldSearchDes
                            val tvFieldSearchDes =
                                ViewFinder.findChildViewById(R.id.tvFieldSearchDes, view) as TextView?
                            if (tvFieldSearchDes != null) {
                                missingId = R.id.tvFieldSearchName
                                val tvFieldSearchName =
                                    ViewFinder.findChildViewById(R.id.tvFieldSearchName, view) as TextView?
                                if (tvFieldSearchName != null) {
                                    return PlayViewHolder(
                                        this,
                                        FieldSearchItemBinding(
                                            view as ConstraintLayout,
                                            flFieldSearchFrame,
                                            ivFieldSearchThumbnail,
                                            tvFieldCategoryEpisode,
                                            tvFieldSearchDes,
                                            tvFieldSearchName
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one lookup returned null. The message carries the resource name of
            // that first missing id.
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        return NativeAdsViewHolder(
            FrameBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlayViewHolder) {
            val play = getItem(position) as ShortPlay
            holder.binding.run {
                tvFieldSearchName.text = play.title
                tvFieldSearchDes.text = play.desc
                ivFieldSearchThumbnail.loadImage(play.coverImage)
                // A progressState of 1 shows the total on both sides; any other value leaves the
                // second side open. For example, a total of 40 gives "40/40" or "40/?".
                if (play.progressState == 1) {
                    tvFieldCategoryEpisode.text = "${play.total}/${play.total}"
                } else tvFieldCategoryEpisode.text = "${play.total}/?"
            }
        }else if (holder is NativeAdsViewHolder) {
            val ads = getItem(position) as NativeAdsDisplay
            // The flag is stored on the list item, and the holder keeps the slot it asked for. The
            // holder bound again to the same slot will not request again, even if the earlier load
            // produced no ad; a holder that held another slot asks again.
            if(!ads.isRequested || holder.item !== ads) {
                ads.isRequested = true
                holder.item = ads
                holder.binding.root.context.let { context ->
                    // An answer that comes after the holder moved on to another slot is dropped.
                    val completed = {
                        if (holder.item === ads) holder.binding.frNativeAds.visibility = View.VISIBLE
                    }
                    val next = {
                        if (holder.item === ads) {
                            holder.binding.frNativeAds.removeAllViews()
                            holder.binding.frNativeAds.visibility = View.GONE
                        }
                    }
                    val adId = ads.adsId
                    if (ConsentHelper.getInstance(context).canRequestAds()
                        && isNetworkAvailable(context)
                        && ads.isEnabled
                    ) {
                        holder.binding.run {
                            val shimmer = LayoutInflater.from(
                                root.context
                            ).inflate(R.layout.layout_shimer_native_all, null)
                            // Holders are reused, so the frame is emptied first. A previous ad or
                            // shimmer must not stay under the new placeholder.
                            frNativeAds.removeAllViews()
                            frNativeAds.addView(shimmer)
                            Admob.getInstance().loadNativeAdWithAutoReloadWhenClick(
                                context, adId, NativeLoadCallback(completed, next)
                            )
                        }
                    } else {
                        // Without consent, network or an enabled slot, the frame is emptied and
                        // hidden with no request.
                        next.invoke()
                    }
                }
            }
            // Runs on every bind after the request branch. Right after binding, visibility follows
            // ads.isVisible; the load callbacks can change it later.
            holder.binding.frNativeAds.visibility = if(ads.isVisible)View.VISIBLE else View.GONE
        }
    }
}
