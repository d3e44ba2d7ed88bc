package app.home

import android.view.View
import androidx.core.os.bundleOf
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.nlbn.ads.util.Admob
import ads.AdsManager
import app.network.hide
import ixdatra.filter.FilterDialogFragment
import app.state.CollectionState

/**
 * Click listener whose action is chosen by actionType. 0 opens the filter, 1 and 2 run an
 * interstitial ad, 3 resets tags, and any other value plays the recommendation.
 */
class FieldClickHandler(
    private val fragment: HomeFragment,
    private val actionType: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (actionType) {
            0 -> {
                FilterDialogFragment()
                    .apply {
                        // Set before show so the dialog has the shared state when it is created.
                        sharedState = SharedState(fragment)
                    }.apply {
                        show(fragment.childFragmentManager, "filterDlg")
                    }
            }

            1 -> {
                // Nothing happens without a base activity. The AdCallback code (2 or 3) records
                // whether the ad was shown or loaded.
                fragment.baseActivity?.let { activity ->
                    if (AdsManager.adsEnabled) {
                        AdsManager.showInterAd(
                            context = activity,
                            ad = AdsManager.homeInterAd,
                            isEnabled = AdsManager.homeAdEnabled && Admob.getInstance().isLoadFullAds,
                            onNeedSkip = AdCallback(activity, 2)
                        )
                    } else {
                        AdsManager.loadInterAd(
                            context = activity,
                            adsId = AdsManager.getAdText(fragment.requireContext(), "inter_home"),
                            isEnabled = AdsManager.homeAdEnabled && Admob.getInstance().isLoadFullAds,
                            onNeedSkip = AdCallback(activity, 3)
                        )
                    }
                }

            }

            2 -> {
                // Same flow as 1, but with AdCallback codes 0 and 1.
                fragment.baseActivity?.let { activity ->
                    if (AdsManager.adsEnabled) {
                        AdsManager.showInterAd(
                            context = activity,
                            ad = AdsManager.homeInterAd,
                            isEnabled = AdsManager.homeAdEnabled && Admob.getInstance().isLoadFullAds,
                            onNeedSkip = AdCallback(activity, 0)
                        )
                    } else {
                        AdsManager.loadInterAd(
                            activity,
                            AdsManager.getAdText(fragment.requireContext(), "inter_home"),
                            isEnabled = AdsManager.homeAdEnabled && Admob.getInstance().isLoadFullAds,
                            onNeedSkip = AdCallback(activity, 1)
                        )
                    }
                }
            }

            3 -> {
                fragment.getBinding().loadingV.hide()
                // Replaces tagsState with an empty CollectionState.
                fragment.viewModel.tagsState.value = CollectionState()
            }

            else -> {
                fragment.startActivityFromFragment(
                    RenvaLorActivity::class.java,
                    bundleOf(
                        "SHORT_PLAY_KEY" to fragment.viewModel.recommend.value.value?.ixdaTra,
                        "SHORT_PLAY_INDEX_KEY" to fragment.viewModel.recommend.value.value?.shortIndex,
                        "SHORT_PLAY_PLAY_TO_SECOND_KEY" to fragment.viewModel.recommend.value.value?.shortSecond,
                        "NAVIGATE_FROM_HOME_KEY" to true
                    )
                )
            }
        }
    }

}
