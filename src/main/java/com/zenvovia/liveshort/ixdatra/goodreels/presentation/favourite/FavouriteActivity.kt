package com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite

import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import ads.AdsManager
import app.base.BaseActivity
import app.favourite.FavouriteActionFunction
import app.favourite.FavouriteActionHandler
import app.favourite.FavouriteAdapter
import app.favourite.FavouriteDiffCallback
import app.favourite.FavouriteViewModel
import app.favourite.FavouriteViewModelProvider
import app.favourite.toggleFavourite
import app.network.collectFlowInActivity
import app.network.setDebouncedClickListener
import app.ui.binding.ActivityFavouriteBinding
import kotlinx.coroutines.launch

/**
 * The first run's favourite categories: the content server's categories in a grid, a tap toggles
 * one, save keeps the choice and goes on to Main; back leaves the app.
 */
class FavouriteActivity : BaseActivity<ActivityFavouriteBinding>() {
    /**
     * The store, factory and extras come from FavouriteViewModelProvider kinds 1, 0 and 2. If a
     * kind returns another type, the cast fails the first time viewModel is used.
     */
    val viewModel by ViewModelLazy(
        FavouriteViewModel::class,
        { FavouriteViewModelProvider(this, 1)() as ViewModelStore },
        { FavouriteViewModelProvider(this, 0)() as ViewModelProvider.Factory },
        { FavouriteViewModelProvider(this, 2)() as CreationExtras },
    )

    private val adapter = FavouriteAdapter(FavouriteDiffCallback())

    override fun createBinding(inflater: LayoutInflater): ActivityFavouriteBinding =
        ActivityFavouriteBinding.inflate(inflater)

    override fun initViews() {
        // Each tap launches its own coroutine in lifecycleScope, so a pending toggle stops with
        // the activity. A row without a category passes a null id.
        adapter.itemListener = { lifecycleScope.launch { viewModel.toggleFavourite(it.category?.id) } }
        binding.rvFavourite.adapter = adapter
        // Only the state's value goes to the adapter; submitList diffs it against the current
        // rows.
        collectFlowInActivity(viewModel.displayFlow) { adapter.submitList(it.value) }
        // Save and back both end in kind-0 handlers; the back callback replaces the default back
        // behaviour while this activity is shown.
        binding.tvFavouriteSave.setDebouncedClickListener { FavouriteActionHandler(this, 0)(null) }
        onBackPressedDispatcher.addCallback(this) { FavouriteActionFunction(this@FavouriteActivity, 0)() }
        // The ad result goes to handler kind 1, and the failure path goes to function kind 2.
        AdsManager.loadNativeAdWithCallback(
            this,
            AdsManager.getAdText(this, "native_pick_favorite"),
            AdsManager.nativePickFavoriteEnabled,
            { FavouriteActionHandler(this, 1)(it) },
            { FavouriteActionFunction(this, 2)() },
            {},
        )
    }

    companion object {
        const val FAVOURITE_FLAG_DEFAULT = 0
    }
}
