package androidx.room

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.renvitix.FrameViewHolder
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.zenvovia.liveshort.ixdatra.goodreels.R

/**
 * A one-argument action picked by kind (an app lambda under a library package name): 3, a list's
 * native-ad row got its ad, which replaces the row's loading shimmer.
 */
class NativeAdLoadedAction(private val host: Any?, private val kind: Int) : (NativeAd) -> Unit {
    override fun invoke(nativeAd: NativeAd) {
        when (kind) {
            3 -> ((host as FrameViewHolder).binding.frNativeAds as FrameLayout).let { frame ->
                val adView = LayoutInflater.from(frame.context).inflate(R.layout.layout_ads_native_all, null) as NativeAdView
                // Clearing first removes the shimmer and any earlier ad, so the row holds one ad
                // view.
                frame.removeAllViews()
                frame.addView(adView)
                // The ad is bound only after its view is attached to the row.
                Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
            }
            else -> {}
        }
    }
}
