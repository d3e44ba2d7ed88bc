package app.renvalor

import ads.AdsManager
import app.network.isNetworkAvailable
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.nlbn.ads.util.Admob

class ShowRewardAdJob(
    private val activity: RenvaLorActivity
) {

    suspend fun run() {
        when {
            // Only loads a rewarded ad when none is already held, so an existing ad is not
            // replaced.
            Admob.getInstance().rewardedAd == null -> {
                val adUnitId = AdsManager.getAdText(
                    activity,
                    "reward_ep"
                )
                val appOpenAdAllow = AdsManager.rewardEpEnabled
                when {
                    // Needs both network access and rewardEpEnabled; otherwise no ad is requested
                    // and the job ends silently.
                    !isNetworkAvailable(activity) || !appOpenAdAllow -> {}
                    else -> Admob.getInstance().initRewardAds(
                        activity,
                        adUnitId
                    )
                }
            }
        }
    }
}
