package com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix

import android.content.Intent
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import ads.AdsManager
import app.base.BaseActivity
import app.collection.ItemDiffCallback
import app.renvitix.RenviTixSpanSizeLookup
import app.renvitix.RenviTixAdapter2
import app.renvitix.RenviTixViewModel
import app.navigation.openRenvaLor
import app.network.capitalize
import app.network.collectFlowInActivity
import app.network.getCategoryTitle
import app.network.setDebouncedClickListener
import app.paging.PagingScrollListener
import com.zenvovia.liveshort.ixdatra.goodreels.R
import app.ui.binding.RenviTixActivityBinding
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.search.SearchActivity
import com.nlbn.ads.util.Admob
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RenviTixActivity : BaseActivity<RenviTixActivityBinding>() {
    @JvmField val categoryAdapterLazy = lazy { RenviTixAdapter2(ItemDiffCallback(2)) }
    private val categoryAdapter by categoryAdapterLazy

    val viewModel: RenviTixViewModel by viewModels()

    var pagingScrollListener: PagingScrollListener? = null

    override fun createBinding(inflater: LayoutInflater): RenviTixActivityBinding {
        return RenviTixActivityBinding.inflate(inflater)
    }

    override fun initListeners() {
        // Three columns; the lookup decides how many of the three each item spans.
        val gridLayoutManager = GridLayoutManager(this, 3).apply { spanSizeLookup = RenviTixSpanSizeLookup(this@RenviTixActivity) }
        binding.rvRenviTix.run {
            this.layoutManager = gridLayoutManager
            adapter = categoryAdapter
        }
        categoryAdapter.onItemClick = { ixdaTra -> openRenvaLor(ixdaTra) }

        // Read back from the RecyclerView so the paging listener watches the same grid manager set
        // just above; the non-null assertion holds because it was assigned first.
        val layoutManager = binding.rvRenviTix.layoutManager!!
        pagingScrollListener = PagingScrollListener(this, layoutManager)
        binding.rvRenviTix.addOnScrollListener(pagingScrollListener!!)
    }

    override fun initData() {
        binding.ivRenviTixBack.setDebouncedClickListener { finish() }
        binding.ivRenviTixSearch.setDebouncedClickListener {
            startActivity(
                Intent(
                    this@RenviTixActivity,
                    SearchActivity::class.java
                )
            )
        }

        (viewModel.categoryName?.capitalize()
            ?: getCategoryTitle(this, viewModel.categoryId).capitalize()).run { binding.tvCategoryName.text = this }
    }

    /**
     * Both branches only finish the screen inside the ad callback, so back navigation waits for
     * the interstitial flow to end.
     */
    override fun onBackPressed() {
        if (AdsManager.adsEnabled) {
            AdsManager.showInterAd(
                this,
                AdsManager.backHomeInterAd,
                AdsManager.backHomeEnabled && Admob.getInstance().isLoadFullAds(),
                { finish() }
            )
        } else {
            // With ads off in AdsManager, this path loads by unit id and shows in one step instead
            // of using the preloaded back-home ad.
            AdsManager.loadInterAd(
                this,
                AdsManager.getAdText(this, "inter_back_home"),
                AdsManager.backHomeEnabled && Admob.getInstance().isLoadFullAds(),
                { finish() }
            )
        }
    }

    override fun initViews() {
        viewModel.renviTix()
    }

    override fun initObservers() {
        collectFlowInActivity(this, viewModel.pageFlow) { result ->
            result.onSuccess {
                categoryAdapter.submitList(it)

                // Re-arm paging only while the added items still leave room past the prefetch
                // threshold; a null listener counts as a threshold of 0.
                if (categoryAdapter.itemCount - (pagingScrollListener?.visibleThreshold ?: 0) < categoryAdapter.currentList.size) pagingScrollListener?.resetState()
                // Stop requesting pages once the server has said there are no more.
                if (!viewModel.isPaging)
                    pagingScrollListener?.setMoreDataAvailable(false)
            }.onError {
                Toast.makeText(this, it.message ?: getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
            }
        }
    }

    companion object {
        const val CATEGORY_FLAG_DEFAULT = 0
    }
}
