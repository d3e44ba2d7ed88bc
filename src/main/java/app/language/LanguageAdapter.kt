package app.language

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import com.zenvovia.liveshort.ixdatra.goodreels.R
import app.ui.binding.LanguageItemBinding
import diff.LanguageClickListener
import app.collection.ItemDiffCallback
import app.network.getDrawable

internal class LanguageAdapter(
    diffCallback: DiffUtil.ItemCallback<LanguageDisplay>,
) : ListAdapter<LanguageDisplay, LanguageHolder>(diffCallback) {

    /** For Java callers, which hand in the shared untyped ItemDiffCallback. */
    constructor(diffCallback: ItemDiffCallback) : this(diffCallback as DiffUtil.ItemCallback<LanguageDisplay>)

    lateinit var itemClickListener: LanguageClickListener

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        // The flag is chosen per type; both Chinese variants share one drawable.
        binding.tvFieldLanguage.text = item.type.nameOf()
        when (item.type) {
            LanguageType.ZH_RCN -> binding.ivFieldLanguage.setImageDrawable(R.drawable.ic_zh.getDrawable())
            LanguageType.ZH_RTW -> binding.ivFieldLanguage.setImageDrawable(R.drawable.ic_zh.getDrawable())
            LanguageType.EN -> binding.ivFieldLanguage.setImageDrawable(R.drawable.ic_en.getDrawable())
            LanguageType.VI -> binding.ivFieldLanguage.setImageDrawable(R.drawable.ic_vi.getDrawable())
            LanguageType.IN -> binding.ivFieldLanguage.setImageDrawable(R.drawable.ic_in.getDrawable())
            LanguageType.TH -> binding.ivFieldLanguage.setImageDrawable(R.drawable.ic_th.getDrawable())
            LanguageType.KO -> binding.ivFieldLanguage.setImageDrawable(R.drawable.ic_ko.getDrawable())
            LanguageType.JA -> binding.ivFieldLanguage.setImageDrawable(R.drawable.ic_ja.getDrawable())
            LanguageType.PT -> binding.ivFieldLanguage.setImageDrawable(R.drawable.ic_pt.getDrawable())
        }
        // The selection state is bound last, after the text and flag are set.
        holder.bind(item)
    }

    /**
     * With no payloads this falls back to the full bind.
     */
    override fun onBindViewHolder(holder: LanguageHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)
            // Unrecognised payloads are skipped, so the row keeps its previous content.
            for (payload in payloads) {
                when (payload) {
                    // Chỉ cập nhật trạng thái chọn, không bind lại cả item
                    "UPDATE_STATE_SELECT_PAYLOAD" -> holder.bind(item)
                }
            }
        }
    }

    /**
     * The holder receives this adapter as well as the binding.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LanguageHolder = LanguageItemBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false,
    ).let { LanguageHolder(this, it) }
}
