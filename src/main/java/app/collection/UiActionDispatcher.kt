package app.collection

import androidx.sqlite.SQLiteConnection
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewModelScope
import app.ixdatra.PlayInfoCollector
import app.ixdatra.PlayViewModel
import app.ixdatra.db.MultiTypeHolder
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.zenvovia.liveshort.ixdatra.goodreels.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ixdatra.db.PlayIdQuery
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal

/**
 * A one-argument action chosen by index, as the other dispatchers of the first commit. Kinds 16-18
 * are DAO work run on a database connection: 16 writes one EpisodeLocal, 17 a list of them, 18
 * reads the IxdaTraLocal row of play id ixdaTra.
 */
class UiActionDispatcher(val index: Int, val host: Any?, val ixdaTra: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (index) {
        16 -> (host as MultiTypeHolder).insertAdapter.insert(input as SQLiteConnection, ixdaTra as EpisodeLocal)
        17 -> (host as MultiTypeHolder).insertAdapter.insert(input as SQLiteConnection, ixdaTra as List<EpisodeLocal>)
        18 -> PlayIdQuery(ixdaTra as Long?, 3).invoke(input as SQLiteConnection)
        // The For You ad page's native ad (ixdaTra is the page) fills the page.
        12 -> (ixdaTra as Fragment).requireView().findViewById<FrameLayout>(R.id.flFieldNativeFullAds)?.let { container ->
            val adView = LayoutInflater.from(ixdaTra.requireContext()).inflate(R.layout.admod_native_full_screen, null) as NativeAdView
            container.removeAllViews()
            container.addView(adView)
            Admob.getInstance().pushAdsToViewCustom(input as NativeAd, adView)
        }
        // The For You card's save: toggles the play's saved row; the card's icon follows.
        // (host is the For You tab; its PlayViewModel is the one `by viewModels()` gives it.)
        13 -> ViewModelProvider(host as ViewModelStoreOwner)[PlayViewModel::class.java].let { vm ->
            vm.viewModelScope.launch(Dispatchers.IO) { PlayInfoCollector(ixdaTra as ShortPlay, vm).collectPlayInfo() }
        }
        else -> null
    }
}
