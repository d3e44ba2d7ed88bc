package app.ui.main

import android.view.View
import ads.AdsManager
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.nlbn.ads.util.Admob

class NavClickListener(
    @JvmField
    val activity: MainActivity,
    @JvmField
    val index : Int
) : (View) -> Unit {
    /**
     * Each branch acts only when the tapped tab differs from selectedTab, so tapping the current
     * tab does nothing.
     */
    override fun invoke(v: View) {
        when (index) {
            0 -> with(activity) {
                if (selectedTab != TabType.HOME) {
                    // When adsEnabled, an already loaded tab interstitial is shown; otherwise one
                    // is loaded from the "inter_tab" ids. Both paths also require tabEnabled and
                    // isLoadFullAds.
                    if (AdsManager.adsEnabled) {
                        // NavAdCallback ids pair per tab: HOME uses 5/6, FOR_YOU 1/2, MY_LIST 3/4,
                        // ME 7/0, first for show and second for load. Keep each pair matched to
                        // its tab when editing.
                        AdsManager.showInterAd(
                            context = this,
                            ad = AdsManager.tabInterAd,
                            isEnabled = AdsManager.tabEnabled && Admob.getInstance().isLoadFullAds,
                            onNeedSkip = NavAdCallback(this, 5),
                        )
                    } else AdsManager.loadInterAd(
                        context = this,
                        adsId = AdsManager.getAdText(this, "inter_tab"),
                        isEnabled = AdsManager.tabEnabled && Admob.getInstance().isLoadFullAds,
                        onNeedSkip = NavAdCallback(this, 6),
                    )
                }
            }

            1 -> with(activity) {
                if (selectedTab != TabType.FOR_YOU) {
                    if (AdsManager.adsEnabled) {
                        AdsManager.showInterAd(
                            context = this,
                            ad = AdsManager.tabInterAd,
                            isEnabled = AdsManager.tabEnabled && Admob.getInstance().isLoadFullAds,
                            onNeedSkip = NavAdCallback(this, 1),
                        )
                    } else AdsManager.loadInterAd(
                        context = this,
                        adsId = AdsManager.getAdText(this, "inter_tab"),
                        isEnabled = AdsManager.tabEnabled && Admob.getInstance().isLoadFullAds,
                        onNeedSkip = NavAdCallback(this, 2),
                    )
                }
            }

            2 -> with(activity) {
                if (selectedTab != TabType.MY_LIST) {
                    if (AdsManager.adsEnabled) {
                        AdsManager.showInterAd(
                            context = this,
                            ad = AdsManager.tabInterAd,
                            isEnabled = AdsManager.tabEnabled && Admob.getInstance().isLoadFullAds,
                            onNeedSkip = NavAdCallback(this, 3),
                        )
                    } else AdsManager.loadInterAd(
                        context = this,
                        adsId = AdsManager.getAdText(this, "inter_tab"),
                        isEnabled = AdsManager.tabEnabled && Admob.getInstance().isLoadFullAds,
                        onNeedSkip = NavAdCallback(this, 4),
                    )
                }
            }

            else -> with(activity) {
                // Any index other than 0, 1 or 2 is treated as the ME tab.
                if (selectedTab != TabType.ME) {
                    if (AdsManager.adsEnabled) {
                        AdsManager.showInterAd(
                            context = this,
                            ad = AdsManager.tabInterAd,
                            isEnabled = AdsManager.tabEnabled && Admob.getInstance().isLoadFullAds,
                            onNeedSkip = NavAdCallback(this, 7),
                        )
                    } else AdsManager.loadInterAd(
                        context = this,
                        adsId = AdsManager.getAdText(this, "inter_tab"),
                        isEnabled = AdsManager.tabEnabled && Admob.getInstance().isLoadFullAds,
                        onNeedSkip = NavAdCallback(this, 0),
                    )
                }
            }
        }
    }
}
