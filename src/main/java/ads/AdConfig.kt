package ads

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.base.BaseActivity

/** The bottom banner of a screen. */
object AdConfig {
    /** Whether remote config lets the My List screen show its ad. */
    @JvmStatic
    val bannerBottomEnabled: Boolean
        get() = AdsManager.myListEnabled

    /** Shows an ad in [container] of [host]'s screen, or empties it when [enabled] is false. */
    @JvmStatic
    fun loadBanner(host: Fragment, container: FrameLayout, enabled: Boolean) =
        AdsManager.showNativeAd(host.requireActivity() as BaseActivity<*>, container, enabled)
}
