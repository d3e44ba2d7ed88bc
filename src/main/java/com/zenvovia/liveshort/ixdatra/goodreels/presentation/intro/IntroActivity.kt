package com.zenvovia.liveshort.ixdatra.goodreels.presentation.intro

import android.view.LayoutInflater
import androidx.activity.viewModels
import ads.AdsManager
import app.ads.callbacks.AppPrefs
import app.base.BaseActivity
import app.collection.SwitchCollector
import app.network.collectFlowInActivity
import app.network.setDebouncedClickListener
import app.ui.binding.IntroActivityBinding
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite.FavouriteActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity

/** The first run's intro after the language: next goes to the favourite picker, as the language tick would, or Main. */
class IntroActivity : BaseActivity<IntroActivityBinding>() {
    override fun createBinding(inflater: LayoutInflater): IntroActivityBinding =
        IntroActivityBinding.inflate(inflater)

    val viewModel: IntroViewModel by viewModels()

    override fun initViews() {
        binding.viewPager.adapter = IntroPagesAdapter(listOf(R.string.intro_title))
        // Kind 1 of SwitchCollector turns the pager to each requested page.
        val pageCollector = SwitchCollector(this, 1)
        collectFlowInActivity(viewModel.pageIndex) { pageCollector.emit(it) }
        binding.tvIntroNext.setDebouncedClickListener {
            // The favourite picker shows only on first run, with no favourites saved and
            // showFavorite on. In every other case the next screen is Main.
            if (AppPrefs.favoriteList.isEmpty() && AppPrefs.isFirstTime() && AdsManager.showFavorite) {
                launchActivity(FavouriteActivity::class.java)
            } else {
                launchActivity(MainActivity::class.java)
            }
            // finishAffinity clears the onboarding screens below, so back from the next screen
            // does not return here.
            finishAffinity()
        }
    }
}
