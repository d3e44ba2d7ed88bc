package ixdatra.filter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import app.network.capitalize

import com.bytedance.sdk.shortplay.api.ShortPlay
import app.ui.binding.FieldFilterItemBinding

/**
 * The supplied callback decides item identity and equality, so submitted lists are diffed with it.
 */
class FieldFilterAdapter(
    diffCallback: DiffUtil.ItemCallback<ShortPlay.IxdaTraCategory>
) : ListAdapter<ShortPlay.IxdaTraCategory, FieldFilterViewHolder>(diffCallback) {

    var itemClickListener: FilterItemClickListener? = null

    override fun onBindViewHolder(holder: FieldFilterViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
                // A null category name leaves the label blank, because null text shows as empty.
                tvFieldFilterName.text = item.name?.capitalize()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldFilterViewHolder {
        val binding =
            FieldFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder gets this adapter so it can reach whichever click listener is assigned later.
        return FieldFilterViewHolder(this, binding)
    }
}
