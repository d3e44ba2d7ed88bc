package search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import app.collection.UiActionDispatcher
import app.network.dimension
import app.network.hide
import app.network.loadImage
import app.network.setDebouncedClickListener
import app.network.show
import app.search.SearchPresenter
import app.ui.binding.FieldRecommendSearchItemBinding
import app.ui.binding.SearchItemBinding
import app.util.ViewFinder
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.widget.textview.TextGradientPrimary
import com.google.android.material.imageview.ShapeableImageView

/**
 * The list mixes SuggestHeaderType, lists of RecommendDisplay and ShortPlay. getItemViewType maps
 * each kind to one of the constants below.
 */
class SearchAdapter(
    diffConfig: ItemCallback<Any>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffConfig) {

    var presenter: SearchPresenter? = null

    companion object {
        const val REVIEW_HEADER_TYPE = 1
        const val HOT_DRAMA_TYPE = 2
        const val SEARCH_CATEGORY = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The header and category branches return their own holders. Only HOT_DRAMA_TYPE falls
        // through to the RecommendViewHolder at the end.
        val viewBinding: FieldRecommendSearchItemBinding = when (viewType) {
            REVIEW_HEADER_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.field_search_header_item, parent, false)
                val viewBinding = view.let {
                    val R_id_tvFieldSearchHeader = R.id.tvFieldSearchHeader
                    val tvFieldSearchHeader = ViewFinder.findChildViewById(R_id_tvFieldSearchHeader, view) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(R_id_tvFieldSearchHeader)}"
                        )


                    view as LinearLayout

                    SearchHeaderBinding(2, view, tvFieldSearchHeader)
                }
                return HeaderViewHolder(viewBinding)
            }

            HOT_DRAMA_TYPE -> {
                val inflater = LayoutInflater.from(parent.context)
                FieldRecommendSearchItemBinding.inflate(inflater, parent, false)
            }

            SEARCH_CATEGORY -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.field_search_trending_item, parent, false)
                val viewBinding = view.let {
                    val R_id_flFieldSearchFrame = R.id.flFieldSearchFrame
                    val flFieldSearchFrame = ViewFinder.findChildViewById(R_id_flFieldSearchFrame, view) as FrameLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(R_id_flFieldSearchFrame)}"
                        )

                    val R_id_glc = R.id.glc
                    val glc = ViewFinder.findChildViewById(R_id_glc, view) as Guideline?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(R_id_glc)}"
                        )

                    val R_id_ivFieldCategoryThumbnails = R.id.ivFieldCategoryThumbnails
                    val ivFieldCategoryThumbnails = ViewFinder.findChildViewById(R_id_ivFieldCategoryThumbnails, view) as ShapeableImageView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(R_id_ivFieldCategoryThumbnails)}"
                        )

                    val R_id_rvFieldSearch = R.id.rvFieldSearch
                    val rvFieldSearch = ViewFinder.findChildViewById(R_id_rvFieldSearch, view) as RecyclerView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(R_id_rvFieldSearch)}"
                        )

                    val R_id_tvFieldCategoryEpisode = R.id.tvFieldCategoryEpisode
                    val tvFieldCategoryEpisode = ViewFinder.findChildViewById(R_id_tvFieldCategoryEpisode, view) as TextGradientPrimary?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(R_id_tvFieldCategoryEpisode)}"
                        )

                    val R_id_tvFieldSearchDes = R.id.tvFieldSearchDes
                    val tvFieldSearchDes = ViewFinder.findChildViewById(R_id_tvFieldSearchDes, view) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(R_id_tvFieldSearchDes)}"
                        )

                    val R_id_tvFieldSearchName = R.id.tvFieldSearchName
                    val tvFieldSearchName = ViewFinder.findChildViewById(R_id_tvFieldSearchName, view) as TextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: ${view.resources.getResourceName(R_id_tvFieldSearchName)}"
                        )

                    view as ConstraintLayout

                    SearchItemBinding(view, flFieldSearchFrame, ivFieldCategoryThumbnails, rvFieldSearch, tvFieldCategoryEpisode, tvFieldSearchDes, tvFieldSearchName)
                }
                return IxdaTraViewHolder(this, viewBinding)
            }

            else -> {
                // Any unmapped type throws here, including the -1 that getItemViewType returns for
                // unknown items.
                throw IllegalArgumentException("KHONG TIM THAY VIEWTYPE TUONG UNG VOI TYPE = $viewType")
            }
        }

        return RecommendViewHolder(this, viewBinding)
    }

    /**
     * Whatever returns -1 here makes onCreateViewHolder throw, so every item must match one of
     * these three kinds.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is SuggestHeaderType -> {
            REVIEW_HEADER_TYPE
        }

        is List<*> -> {
            // Type erasure means the element type is not checked. Any List maps here, and binding
            // then casts it to List<RecommendDisplay>.
            HOT_DRAMA_TYPE
        }

        is ShortPlay -> {
            SEARCH_CATEGORY
        }

        else -> {
            -1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val item = getItem(position) as SuggestHeaderType
                val b = holder.binding
                b.title.text = b.layout.context.run {
                    // Only RECOMMEND gets the recommend title. Every other header value shows the
                    // trending title.
                    if (item == SuggestHeaderType.RECOMMEND) getString(R.string.recommend_for_you_title)
                    else getString(R.string.search_trending_title)
                }
            }

            is RecommendViewHolder -> {
                val item = getItem(position) as List<RecommendDisplay>
                val b = holder.binding
                println("sizeChild = ${b.tagsLayout.childCount}")
                // Chips are built once per holder. When tagsLayout already has children, the new
                // list is not applied to it.
                if(b.tagsLayout.childCount == 0){
                    item.forEach {
                        val itemView = LayoutInflater.from(b.root.context)
                            .inflate(R.layout.field_recommend_item, null)
                        itemView.layoutParams = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // The cast holds because FrameLayout.LayoutParams extends
                        // MarginLayoutParams. The end and top margins come from the same dimension
                        // resource.
                        val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                        params.setMarginEnd(R.dimen.dimen_12.dimension.toInt())
                        params.topMargin = R.dimen.dimen_12.dimension.toInt()
                        itemView.layoutParams = params
                        val ivHot: ImageView = itemView.requireViewById(R.id.ivFieldRecommendHot)
                        val tvName = itemView.requireViewById<TextView>(R.id.tvFieldRecommendName)

                        if (it.isShowHot) {
                            ivHot.show()
                        } else {
                            ivHot.hide()
                        }
                        // A null resName leaves the chip with no text.
                        tvName.text = it.resName?.let { b.root.context.getString(it) }

                        b.tagsLayout.addView(itemView)
                        // A repeated tap within the debounce window is dropped. The dispatcher
                        // carries the owner and this chip's RecommendDisplay.
                        itemView.setDebouncedClickListener(UiActionDispatcher(5, holder.owner,it)::invoke)
                    }
                }
            }

            is IxdaTraViewHolder -> {
                val item = getItem(position) as ShortPlay
                val b = holder.binding
                b.titleView.text = item.title
                b.descView.text = item.desc
                b.coverView.loadImage(item.coverImage)
                b.tagsView.scrollToPosition(0)
                // progressState 1 shows the total on both sides, for example 12/12. Any other
                // state shows 12/? instead.
                if (item.progressState == 1) b.episodeView.text =
                    "${item.total}/${item.total}"
                else b.episodeView.text =
                    "${item.total}/?"

                holder.tagAdapter.value.submitList(item.tags)
            }
        }
    }
}
