package app

import android.content.Context
import com.google.android.gms.ads.rewarded.RewardItem
import com.nlbn.ads.callback.RewardCallback
import com.nlbn.ads.util.Admob

/**
 * The rewarded-ad callback of AdsManager.showRewardAd: only an earned reward completes the unlock;
 * when no ad could be shown, the next one is requested and the unlock waits.
 */
class RewardAdHandler : RewardCallback {
    var enabled: Boolean = false
    lateinit var activityContext: Context
    var adUnitId: String = ""
    var onComplete: () -> Unit = {}

    /**
     * This is the only path that calls onComplete; a failed show never completes the unlock.
     */
    override fun onEarnedReward(item: RewardItem) {
        onComplete()
    }

    override fun onAdFailedToShow(code: Int) {
        // The next ad is requested only while enabled, and activityContext must be set first or
        // this throws.
        if (enabled) Admob.getInstance().initRewardAds(activityContext, adUnitId)
    }
}
