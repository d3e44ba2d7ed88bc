package app.episode

import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.EpisodeFragmentBinding
import com.nlbn.ads.util.Admob
import java.util.ArrayList
import ads.AdsManager
import app.collection.ImageTransformer
import app.collection.ItemDiffCallback
import episode.EpisodeAdapter
import episodepage.EpisodePageAdapter
import app.unlock.UnlockDialogFragment
import app.network.collectFlowInFragment
import app.network.setDebouncedClickListener
import app.network.hide
import app.network.show

class EpisodeFragment : BaseBindingFragment<EpisodeFragmentBinding>() {


    val viewModel: IxdaTraViewModel by viewModels()
    val episodeAdapter: EpisodeAdapter by lazy {
        EpisodeAdapter(ItemDiffCallback(4))
    }
    val pageAdapter: EpisodePageAdapter by lazy {
        EpisodePageAdapter(ItemDiffCallback(6))
    }

    override fun createBinding(): EpisodeFragmentBinding {
        return EpisodeFragmentBinding.inflate(
            layoutInflater
        )
    }

    @JvmField var closeListener: CloseListener? = null

    override fun observeViewModel() {
        collectFlowInFragment(viewModel.episodes, EpisodeAdapterUpdater(this))
        collectFlowInFragment(viewModel.pages, PageAdapterUpdater(this))

    }

    /**
     * The horizontal strip shows page ranges and the five-column grid shows single episodes,
     * matching the five-episode pages used for unlocking.
     */
    override fun setupRecyclerViews() {
        binding.rvEpisodePage.adapter = pageAdapter
        binding.rvEpisodePage.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        pageAdapter.listener = { viewModel.loadPage(it.indexPage ?: 0) }

        binding.rvEpisode.adapter = episodeAdapter
        binding.rvEpisode.layoutManager = GridLayoutManager(requireContext(), 5)
        episodeAdapter.listener = { onEpisodeClick(it.index ?: 0, it.isReward) }
    }

    override fun bindEpisodeInfo() {

        context?.let { ctx->
            if(AdsManager.adsEnabled){
                AdsManager.loadEp20Inter(ctx)
                AdsManager.loadEpInter(ctx)
            }
        }

        binding.tvEpisodeName.text = viewModel.ixdaTra?.title
        binding.tvEpisodeDes.text = viewModel.ixdaTra?.desc.toString()
        binding.tvEpisodeCurrent.text = viewModel.currentIndex.toString()
        binding.tvEpisodeTotal.text = viewModel.ixdaTra?.total?.toString().toString()
        // With a known total of 25 or fewer the page strip stays hidden; an unknown play leaves it
        // shown.
        if (viewModel.ixdaTra != null && viewModel.ixdaTra!!.total <= 25 ) {
            binding.rvEpisodePage.hide()
        }else{
            binding.rvEpisodePage.show()
        }
        binding.ivEpisodeClose.setDebouncedClickListener(ViewCloseListener(0, this))
        binding.clEpisodeRoot.setDebouncedClickListener(ViewCloseListener(1, this))

    }

    /**
     * it is the episode (0-based). Both ad loading flags are raised before branching, so locked
     * and unlocked clicks alike set them.
     */
    fun onEpisodeClick(it: Int, isLocked: Boolean) {
        AdsManager.interEpNoVideoLoading = true
        AdsManager.nativeAllLoading = true
        if (isLocked) {
            // Integer division snaps to the page start, e.g. index 13 gives start 10 and end 15.
            val start = (it / 5) * 5
            val end = start + 5


            val items = viewModel.episodes.value.value ?: ArrayList()

            // Unlocking starts at the earliest rewarded episode of this five-episode page
            var unLockPage = end
            // If no rewarded item falls in the range, unlocking starts at end. The range is
            // inclusive, so an item at index end also counts.
            items.forEachIndexed { _, item ->
                if (item.index != null && item.index in start..end && item.isReward && item.index < unLockPage) {
                    unLockPage = item.index
                }
            }


            val imageUrl = viewModel.ixdaTra?.coverImage
            // Without a loaded play the total falls back to this page's end.
            val total = viewModel.ixdaTra?.total ?: end
            val dialog = UnlockDialogFragment().apply {
                val args = bundleOf(
                    "THUMBNAIL_KEY" to imageUrl,
                    "PAGE_UNLOCK_START_KEY" to unLockPage,
                    "PAGE_UNLOCK_END_KEY" to end,
                    "TOTAL_EPISODE_KEY" to total
                )
                arguments = args
                listener = ImageTransformer(this@EpisodeFragment, it)
            }
            dialog.show(childFragmentManager, "unLock")

        } else {
            baseActivity?.also { it1 ->

                it1.let { activity->
                    if (AdsManager.adsEnabled) {
                        // With ads enabled the click is posted to the main looper instead of
                        // loading an ad here.
                        Handler(Looper.getMainLooper()).post {
                            AdsManager.showInterAd(
                                activity,
                                if (it < 20) AdsManager.epInterAd else AdsManager.ep20InterAd,
                                if (it < 20) AdsManager.epEnabled else AdsManager.ep20Enabled,
                                onNeedSkip = { closeListener?.onEpisodeSelected(it, false) },
                                actionDoneInter = { closeListener?.onEpisodeSelected(it, false) }
                            )
                        }
                    }else {
                        // Episodes below index 20 use the "inter_ep" unit and flag; from 20 on
                        // they use "inter_ep20".
                        val adId = if (it < 20) {
                            AdsManager.getAdText(activity, "inter_ep")
                        } else {
                            AdsManager.getAdText(activity, "inter_ep20")
                        }
                        val enabled = if (it < 20) {
                            AdsManager.epEnabled
                        } else {
                            AdsManager.ep20Enabled
                        }
                        // A reward is shown only when the per-range flag is on and full ads are
                        // loaded.
                        val showReward = enabled && Admob.getInstance().isLoadFullAds
                        AdsManager.loadInterAd(
                            activity,
                            adId,
                            showReward,
                            onNeedSkip = { closeListener?.onEpisodeSelected(it, false) },
                            actionDoneInter = { closeListener?.onEpisodeSelected(it, false) }
                        )
                    }
                }

            }
        }
    }


}
