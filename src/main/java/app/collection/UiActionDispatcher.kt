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
import android.view.View
import app.home.FieldViewType
import app.home.IxdaTraViewModel
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.ShortPlay
import app.ixdatra.db.EpisodeDao
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.nlbn.ads.util.Admob
import com.zenvovia.liveshort.ixdatra.goodreels.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ixdatra.db.PlayIdQuery
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.search.SearchActivity
import search.RecommendDisplay

/**
 * A one-argument action chosen by index. Kind 5 searches a
 * tapped keyword chip's word; kind 15 publishes the
 * home rows. Kinds 16-18 are DAO work run on a database connection: 16 writes one EpisodeLocal, 17 a list of them, 18
 * reads the IxdaTraLocal row of play id ixdaTra.
 */
class UiActionDispatcher(val index: Int, val host: Any?, val ixdaTra: Any?) : (Any?) -> Any? {
    /**
     * Each kind casts host, ixdaTra and input to the types its branch needs, and a mismatch throws
     * ClassCastException. Unknown kinds return null.
     */
    override fun invoke(input: Any?): Any? = when (index) {
        16 -> (host as EpisodeDao).insertAdapter.insert(input as SQLiteConnection, ixdaTra as EpisodeLocal)
        17 -> (host as EpisodeDao).insertAdapter.insert(input as SQLiteConnection, ixdaTra as List<EpisodeLocal>)
        // Input is the connection that performBlocking passes in.
        18 -> PlayIdQuery(ixdaTra as Long?, 3).invoke(input as SQLiteConnection)
        // The For You ad page's native ad (ixdaTra is the page) fills the page.
        12 -> (ixdaTra as Fragment).requireView().findViewById<FrameLayout>(R.id.flFieldNativeFullAds)?.let { container ->
            val adView = LayoutInflater.from(ixdaTra.requireContext()).inflate(R.layout.admod_native_full_screen, null) as NativeAdView
            // The container is cleared first, so a repeated fill never stacks two ad views.
            container.removeAllViews()
            container.addView(adView)
            Admob.getInstance().pushAdsToViewCustom(input as NativeAd, adView)
        }
        // The For You card's save: toggles the play's saved row; the card's icon follows.
        // (host is the For You tab; its PlayViewModel is the one `by viewModels()` gives it.)
        13 -> ViewModelProvider(host as ViewModelStoreOwner)[PlayViewModel::class.java].let { vm ->
            vm.viewModelScope.launch(Dispatchers.IO) { PlayInfoCollector(ixdaTra as ShortPlay, vm).collectPlayInfo() }
        }
        // Nothing happens when the chip is not inside a SearchActivity. resName must be set, or !!
        // throws.
        5 -> (input as View).let { chip ->
            (chip.context as? SearchActivity)?.searchKeyword(chip.context.getString((ixdaTra as RecommendDisplay).resName!!))
        }
        15 -> (host as IxdaTraViewModel).let { vm ->
            // The home rows once every category load has finished: the banner, then each category
            // with dramas, in list order; no row at all asks for another try.
            val keys = listOf(FieldViewType.BANNER_TYPE) + (ixdaTra as List<ShortPlay.ShortPlayCategory>).map { it.id }
            // A key whose list is missing or empty gives no row, so empty categories never show.
            // With an empty banner and two filled categories, this gives two rows.
            val rows = keys.mapNotNull { key -> vm.categoryItems[key]?.takeIf { it.isNotEmpty() }?.let { key to it } }
            if (rows.isEmpty()) vm.retryLoadCategories() else vm.categoriesState.value = CollectionState<List<Any>>(rows)
        }
        else -> null
    }
}
