package app.uninstall.ui

import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.network.hide
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.uninstall.UninstallActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.callback.NativeCallback
import com.nlbn.ads.util.Admob
import fragments.FullAdFragment
import fragments.LanguageFragment
import app.exit.NativeAdFragment

/**
 * One callback serves four hosts; kind selects the cast of target, so kind and the actual type of
 * target must match or the cast throws ClassCastException.
 */
class AdLoadCallback(private val target: Any, private val kind: Int) : NativeCallback() {
    override fun onAdFailedToLoad() {
        when (kind) {
            0 -> (target as UninstallActivity).binding.frUninstallNativeAds.removeAllViews()
            1 -> (target as LanguageFragment).run { isAdLoading = false; binding.adContainer.removeAllViews() }
            // On failure the retry count is incremented by one into loadState, e.g. retryCount 2
            // stores 3.
            2 -> (target as FullAdFragment).run { isAdLoading = false; adState.value.loadState.value = adState.value.retryCount + 1; binding.adContainer.removeAllViews() }
            else -> (target as NativeAdFragment).run { binding.frExitAppNativeAds.removeAllViews(); binding.frExitAppNativeAds.hide() }
        }
    }

    override fun onNativeAdLoaded(nativeAd: NativeAd?) {
        when (kind) {
            0 -> (target as UninstallActivity).run {
                // Inflated with a null parent, so the view gets its layout params only when added
                // to binding.frUninstallNativeAds.
                val adView = LayoutInflater.from(this).inflate(R.layout.layout_ads_native_all, null) as NativeAdView
                adView.findViewById<RelativeLayout>(R.id.ad_unit_content)?.background = null
                // Old views are removed first so a repeated load leaves exactly one ad in the
                // container.
                binding.frUninstallNativeAds.removeAllViews()
                binding.frUninstallNativeAds.addView(adView)
                Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
            }
            1 -> {
                val fragment = target as LanguageFragment
                // The ad can arrive after the fragment is detached; without this check binding and
                // context may no longer be usable.
                if (fragment.isAdded) {
                    fragment.isAdLoading = false
                    // The full-size layout is chosen only when Admob reports full ads are enabled.
                    val adView = if (Admob.getInstance().isLoadFullAds) LayoutInflater.from(fragment.context).inflate(R.layout.layout_ads_native_language_full, null) as NativeAdView
                    else LayoutInflater.from(fragment.context).inflate(R.layout.layout_ads_native_language, null) as NativeAdView
                    fragment.binding.adContainer.removeAllViews()
                    fragment.binding.adContainer.addView(adView)
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                }
            }
            2 -> {
                val fragment = target as FullAdFragment
                if (fragment.isAdded) {
                    fragment.isAdLoading = false
                    val adView = LayoutInflater.from(fragment.requireActivity()).inflate(R.layout.custom_native_full, null) as NativeAdView
                    fragment.binding.adContainer.removeAllViews()
                    fragment.binding.adContainer.addView(adView)
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                }
            }
            else -> {
                // Unlike the other fragments, this host keeps no loading flag, so nothing is reset
                // here.
                val fragment = target as NativeAdFragment
                if (fragment.isAdded) {
                    val adView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_ads_native_all, null) as NativeAdView
                    adView.findViewById<RelativeLayout>(R.id.ad_unit_content)?.background = null
                    fragment.binding.frExitAppNativeAds.removeAllViews()
                    fragment.binding.frExitAppNativeAds.addView(adView)
                    Admob.getInstance().pushAdsToViewCustom(nativeAd, adView)
                }
            }
        }
    }
}
