package app.ixdatra

import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import kotlin.jvm.internal.Ref
import ads.AdsManager

/**
 * Runs after the interstitial closes: resets and reloads the For You ads, then applies the fetched
 * play info to the current card.
 */
class ApplyPlayInfoAction(
    private val activity: FragmentActivity,
    private val playInfo: PSSDK.VideoPlayInfo,
    private val fragmentRef: Ref.ObjectRef<ShortPlayFragment?>,
    private val host: ForYouFragment2,
    private val ixdaTra: ShortPlay

) : () -> Unit {
    override fun invoke() {
        // The old ad is cleared first so it is not shown again while the new one loads.
        AdsManager.forYouInterAd = null
        val activity = activity
        AdsManager.loadForYouInter(activity)
        AdsManager.loadNativeFull(activity)
        // The first supported resolution is applied; with an empty list the player keeps its
        // current resolution.
        if (playInfo.supportResolutions.isNotEmpty()) {
            fragmentRef.element?.setResolution(playInfo.supportResolutions.first())
        }
        host.viewCache.get(ixdaTra.id.toInt())?.setBookmarked(false)

        // Selection comes before loading play info so the episode observer works on the same short
        // play.
        host.homeViewModel.selectIxdaTra(ixdaTra)
        host.homeViewModel.loadPlayInfo(ixdaTra)

        (host.baseActivity as? MainActivity)?.hide()
    }
}
