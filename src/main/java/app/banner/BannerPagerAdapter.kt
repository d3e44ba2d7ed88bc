package app.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.network.loadImage
import com.bytedance.sdk.shortplay.api.ShortPlay

/**
 * Pages of the home banner: one cover per drama; a tap goes to onItemClick.
 */
class BannerPagerAdapter(val banners: List<ShortPlay>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var onItemClick: ((ShortPlay) -> Unit)? = null

    override fun getItemCount() = banners.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val image = ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // An anonymous holder is enough, because binding reads the ImageView straight from
        // itemView.
        return object : RecyclerView.ViewHolder(image) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ixdaTra = banners[position]
        (holder.itemView as ImageView).loadImage(ixdaTra.coverImage)
        holder.itemView.contentDescription = ixdaTra.title
        // The listener is read at click time, so an onItemClick set after binding still applies.
        holder.itemView.setOnClickListener { onItemClick?.invoke(ixdaTra) }
    }
}
