package app.home

import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerPagerAdapter
import app.ui.binding.FieldBannerItemBinding

class BannerViewHolder(val binding: FieldBannerItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * This starts as null and is set by whoever binds the row.
     */
    var pagerAdapter: BannerPagerAdapter? = null
}
