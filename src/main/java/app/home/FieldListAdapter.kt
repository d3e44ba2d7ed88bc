package app.home

import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import app.ui.binding.FieldBannerItemBinding
import app.ui.binding.FieldListCateforyItemBinding
import app.banner.BannerPagerAdapter
import app.network.getCategoryTitle
import app.network.getDimension
import kotlin.math.roundToInt

class FieldListAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    var handler: Handler? = null
    var itemListener: FieldItemListener? = null

    /**
     * Banner rows are Pairs whose first is BANNER_TYPE (1). Any other Pair is a category row (2).
     * A non-Pair gives -1, which onCreateViewHolder rejects.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val pair = item as? Pair<*, *>
        if (pair != null) {
            return when (pair.first) {
                FieldViewType.BANNER_TYPE -> 1
                else -> 2
            }
        } else return -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BannerViewHolder) {
            val row = getItem(position) as Pair<Long, List<ShortPlay>>
            var bannerAdapter = holder.pagerAdapter
            val binding = holder.binding
            // The pager adapter and dot count are set again when the banner list changes.
            if (bannerAdapter == null || bannerAdapter.banners != row.second) {
                val banners = row.second
                bannerAdapter = BannerPagerAdapter(banners)
                holder.pagerAdapter = bannerAdapter
                binding.vp2FieldBanner.setAdapter(bannerAdapter)
                binding.dvFieldBanner.setDotSize(banners.size)
            }
            // Rebound on every bind so clicks reach the current itemListener.
            bannerAdapter?.onItemClick = { ixdaTra -> itemListener?.onItemClick(ixdaTra) }
            binding.vp2FieldBanner.startPaging()
            binding.vp2FieldBanner.setPageDuration(5000)
            return
        }
        if (holder is CategoryViewHolder) {
            val row = getItem(position) as Pair<Long, List<ShortPlay>>
            val binding = holder.binding
            val layoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            val id = row.first
            // Only the section below the banner is pulled up, and only while a banner exists.
            if (id == HelperUtil.idResizeViewBelowBanner && HelperUtil.hasBanner) {
                // Pull the section up under the banner
                layoutParams.apply {
                    // For example, a width of 1080 gives a margin of -300 (1080 / 3.6). A width of
                    // 0 falls back to dimen_120.
                    topMargin = -(
                        if (HelperUtil.widthScreen != 0)
                            (HelperUtil.widthScreen / 3.6).roundToInt()
                        else getDimension(R.dimen.dimen_120).roundToInt()
                    )
                }
            } else {
                // Holders are recycled, so the negative margin must be cleared for every other
                // row.
                layoutParams.apply { topMargin = 0 }
            }
            Log.d("TAG", "run: ${HelperUtil.idResizeViewBelowBanner} -- ${HelperUtil.hasBanner}")
            // Reassigning the params makes the margin change take effect.
            binding.root.layoutParams = layoutParams
            // "More" shows only when the section has more than 3 items.
            binding.llFieldListCategoryMore.isVisible = row.second.size > 3
            binding.tvFieldListCategoryName.text = getCategoryTitle(binding.root.context, id)
            // A fresh copy is submitted because ListAdapter ignores a list identical to its
            // current one.
            holder.categories.submitList(row.second.toMutableList())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        Log.d("TAG", "onCreateViewHolder: $viewType")
        return when (viewType) {
            1 -> BannerViewHolder(
                FieldBannerItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            2 -> CategoryViewHolder(
                FieldListCateforyItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            else -> throw IllegalArgumentException("No find viewType = $viewType")
        }
    }

}
