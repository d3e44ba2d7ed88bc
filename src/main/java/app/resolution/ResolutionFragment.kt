package app.resolution

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getColor
import app.network.getDimensionPixelSize
import app.network.setDebouncedClickListener
import app.ui.binding.QualityFragmentBinding
import com.ss.ttvideoengine.Resolution
import com.zenvovia.liveshort.ixdatra.goodreels.R

/**
 * The resolution sheet over the player: the play's resolutions (LIST_RESULOTION_KEY), the current
 * one marked; a tap hands the choice to resolutionListener, the close button hands none.
 */
class ResolutionFragment : Fragment() {
    /**
     * While null, a choice is dropped, though the sheet still closes.
     */
    var resolutionListener: ((Resolution?) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<QualityFragmentBinding>(inflater, R.layout.quality_fragment, container, false)!!
        // The key is read exactly as spelled. A missing bundle or key gives an empty list rather
        // than failing.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val resolutions = (arguments?.getSerializable("LIST_RESULOTION_KEY") as Array<Resolution>?).orEmpty()
        // With no current resolution, every row is drawn white.
        @Suppress("DEPRECATION")
        val current = arguments?.getSerializable("CURRENT_RESOLUTION_KEY") as Resolution?
        binding.ivQualityFragmentClose.setDebouncedClickListener { choose(null) }
        binding.rvQualityFragment.layoutManager = LinearLayoutManager(requireContext())
        binding.rvQualityFragment.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Rows are plain TextViews padded by dimen_16 on every side. There is only one view
            // type.
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                TextView(parent.context).apply {
                    val padding = getDimensionPixelSize(R.dimen.dimen_16)
                    setPadding(padding, padding, padding, padding)
                }) {}

            override fun getItemCount() = resolutions.size

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val resolution = resolutions[position]
                (holder.itemView as TextView).apply {
                    text = resolution.toString()
                    setTextColor(if (resolution == current) getColor(R.color.color_F442B9) else Color.WHITE)
                    setDebouncedClickListener { choose(resolution) }
                }
            }
        }
        return binding.root
    }

    private fun choose(resolution: Resolution?) {
        // The sheet must be on the back stack under this class's simple name. popBackStack is
        // asynchronous, so the listener can run while the sheet is still showing.
        parentFragmentManager.popBackStack(ResolutionFragment::class.java.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        resolutionListener?.invoke(resolution)
    }
}
