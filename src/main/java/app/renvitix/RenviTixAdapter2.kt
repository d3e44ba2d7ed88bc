package app.renvitix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.room.NativeAdFailedAction
import app.binding.BinaryBinding
import app.common.FrameBinding
import app.util.ViewFinder
import app.network.buildEpisodeLabel
import app.network.isNetworkAvailable
import app.network.loadImage
import ads.NativeLoadCallback
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.google.android.gms.ads.nativead.NativeAd
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview.TextRunning
import com.google.android.material.imageview.ShapeableImageView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import presentation.NativeAdsDisplay
import search.TagAdapter

class RenviTixAdapter2(diffCallback: DiffUtil.ItemCallback<Any>) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {
    var onItemClick: ((ShortPlay) -> Unit)? = null

    /**
     * Every row that is not a ShortPlay is treated as an ad row, so each non-drama item must be a
     * NativeAdsDisplay or binding fails its cast.
     */
    override fun getItemViewType(position: Int): Int = if (getItem(position) is ShortPlay) 1 else 2

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.field_category_drama_item, parent, false)
            // Id of the child view that is checked next, reported if it is missing
            var missingId = R.id.ivFieldRenviTixThumbnails
            val thumbnail = ViewFinder.findChildViewById(R.id.ivFieldRenviTixThumbnails, view) as ShapeableImageView?
            if (thumbnail != null) {
                missingId = R.id.llFieldRenviTixInfo
                if (ViewFinder.findChildViewById(R.id.llFieldRenviTixInfo, view) as LinearLayout? != null) {
                    missingId = R.id.rvFieldRenviTix
                    val tagList = ViewFinder.findChildViewById(R.id.rvFieldRenviTix, view) as RecyclerView?
                    if (tagList != null) {
                        missingId = R.id.tvFieldRenviTixEpisode
                        val episode = ViewFinder.findChildViewById(R.id.tvFieldRenviTixEpisode, view) as TextRunning?
                        if (episode != null) {
                            missingId = R.id.tvFieldRenviTixName
                            val title = ViewFinder.findChildViewById(R.id.tvFieldRenviTixName, view) as TextView?
                            if (title != null) {
                                // The inflated root is cast to ConstraintLayout, so the item
                                // layout's root must stay that type.
                                val layout = view as ConstraintLayout
                                return RenviTixViewHolder(
                                    this,
                                    BinaryBinding(layout, thumbnail, tagList, episode, title)
                                )
                            }
                        }
                    }
                }
            }
            // Reached only when a required child view is missing from the inflated layout.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Any view type other than 1 gets a native ad container.
        return FrameViewHolder(FrameBinding.inflate(LayoutInflater.from(parent.context), parent))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RenviTixViewHolder) {
            val dataItem = getItem(position) as ShortPlay
            val binding = holder.binding
            (binding.thumbnail as ShapeableImageView).loadImage(dataItem.coverImage)
            (binding.title as TextView).text = dataItem.title
            val context = (binding.root as ConstraintLayout).context
            val episodeLabel = context.buildEpisodeLabel(dataItem)
            (binding.episode as TextRunning).text = episodeLabel
            val tagsRecyclerView = binding.tagList as RecyclerView
            // Recycled holders keep the old tag scroll offset, so each new item starts from its
            // first tag.
            tagsRecyclerView.scrollToPosition(0)
            // An empty tag list hides the row instead of leaving a blank gap.
            tagsRecyclerView.visibility = if (dataItem.tags.isNotEmpty()) View.VISIBLE else View.GONE
            (holder.adapter.value as TagAdapter).submitList(dataItem.tags)
            return
        }

        if (holder is FrameViewHolder) {
            val dataItem = getItem(position) as NativeAdsDisplay
            val binding = holder.binding
            // The ad is requested once per item and holder: rebinding the holder that asked for this
            // item only reapplies visibility, while a holder that held another ad row asks again.
            if (!dataItem.isRequested || holder.item !== dataItem) {
                dataItem.isRequested = true
                holder.item = dataItem
                val context = (binding.root as FrameLayout).context

                // An answer that comes after the holder moved on to another row is dropped.
                val onSuccess = { ad: NativeAd -> if (holder.item === dataItem) androidx.room.NativeAdLoadedAction(holder, 3).invoke(ad) }
                val onError = { if (holder.item === dataItem) NativeAdFailedAction(holder, 2).invoke() }

                val adId = dataItem.adsId
                val tryLoadRealAd = dataItem.isEnabled

                val consentHelper = ConsentHelper.getInstance(context)
                // A real ad is requested only with consent, network and the item enabled;
                // otherwise the error callback runs at once.
                if (consentHelper.canRequestAds() && context.isNetworkAvailable() && tryLoadRealAd) {
                    val shimmerContainer = LayoutInflater.from((binding.root as FrameLayout).context)
                        .inflate(R.layout.layout_shimer_native_all, null)
                    val shimmerFrame = binding.frNativeAds as FrameLayout
                    // Clears any previous content before showing the loading placeholder.
                    shimmerFrame.removeAllViews()
                    shimmerFrame.addView(shimmerContainer)

                    Admob.getInstance()
                        .loadNativeAdWithAutoReloadWhenClick(
                            context,
                            adId,
                            NativeLoadCallback(onSuccess, onError, 2)
                        )
                } else {
                    onError.invoke()
                }
            }

            val nativeAds = binding.frNativeAds as FrameLayout
            // Applied on every bind, including rebinds where no new request is made.
            nativeAds.visibility = if (dataItem.isVisible) View.VISIBLE else View.GONE
        }
    }
}
