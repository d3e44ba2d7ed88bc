package app.favourite

import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ads.callbacks.AppPrefs
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite.FavouriteActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob

// kind 0: saves the selected favourites and opens the main screen; otherwise shows the loaded native ad
internal class FavouriteActionHandler(
    private val activity:
        FavouriteActivity,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Dispatches on kind; any value other than 0 takes the ad branch, which requires value to be a
     * NativeAd.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // The list is cleared before the selection is written, so stale favourites never merge
            // with the new choice.
            AppPrefs.setFavouriteList(arrayListOf())
            AppPrefs.setFavouriteList(activity.viewModel.selectedIds)
            activity.launchActivity(
                MainActivity::class.java,
            )
            Unit
        }

        else -> with(activity.binding) {
            // Throws ClassCastException if the callback delivers anything other than a NativeAd.
            val nativeAd = value as NativeAd
            val adView = LayoutInflater.from(
                activity
            ).inflate(
                R.layout.layout_ads_native_all,
                null,
            ) as NativeAdView
            // With full ads loaded the content background is dropped, so the ad view keeps no
            // layout backdrop.
            if (Admob.getInstance().isLoadFullAds)
                adView.findViewById<RelativeLayout>(
                    R.id.ad_unit_content,
                )?.background =
                    null
            // Old ad views are removed first so repeated loads never stack several ads in the
            // container.
            adContainer.removeAllViews()
            adContainer.addView(adView)
            Admob.getInstance().pushAdsToViewCustom(
                nativeAd,
                adView,
            )
        }
    }
}
