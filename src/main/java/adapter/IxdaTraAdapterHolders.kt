package adapter

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.FieldSearchItemBinding
import presentation.NativeAdsDisplay

/** A drama row of [IxdaTraAdapter]. */
class PlayViewHolder(val adapter: IxdaTraAdapter, val binding: FieldSearchItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A native-ad row of [IxdaTraAdapter] (field_native_ads_in_adapter). */
class NativeAdsViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {
    /** The ad slot this holder's frame asked for last. */
    var item: Any? = null
}

/** The ad frame of a native-ad row: the row's root. */
val ViewBinding.frNativeAds: FrameLayout get() = root as FrameLayout
