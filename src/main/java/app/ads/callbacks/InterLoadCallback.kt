package app.ads.callbacks

import ads.AdsManager
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.nlbn.ads.callback.AdCallback

/**
 * Preload result of AdsManager's interstitial slots: 1 back home, 2 ep, 3 ep20, 4 For You,
 * 5 home, 6 hot pick, 7 My List, 8 tab, 9 watch. The loaded ad goes into its slot; either way
 * the ep slots may load again.
 */
class InterLoadCallback(private val slot: Int) : AdCallback() {

    override fun onInterstitialLoad(ad: InterstitialAd?) {
        // An unknown slot stores nothing but still clears the loading flags.
        when (slot) {
            1 -> AdsManager.backHomeInterAd = ad
            2 -> AdsManager.epInterAd = ad
            3 -> AdsManager.ep20InterAd = ad
            4 -> AdsManager.forYouInterAd = ad
            5 -> AdsManager.homeInterAd = ad
            6 -> AdsManager.ixriRenInterAd = ad
            7 -> AdsManager.myListInterAd = ad
            8 -> AdsManager.tabInterAd = ad
            9 -> AdsManager.watchInterAd = ad
        }
        // This also runs after a success, so slots 2 and 3 can be requested again.
        loadDone()
    }

    override fun onAdFailedToLoad(error: LoadAdError?) {
        // A failure stores nothing, and the slot keeps any ad it held.
        loadDone()
    }

    private fun loadDone() {
        // Only the ep slots have loading flags.
        if (slot == 2) AdsManager.epLoading = false
        if (slot == 3) AdsManager.ep20Loading = false
    }
}
