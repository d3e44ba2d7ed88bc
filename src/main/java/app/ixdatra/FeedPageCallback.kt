package app.ixdatra

import ads.AdsManager
import app.model.AdItem
import app.state.CollectionState
import app.state.LoadCallback
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.api.ShortPlayFragment
import com.nlbn.ads.util.Admob
import kotlin.jvm.internal.Ref

/**
 * A page of the For You feed's plays becomes player pages, with an ad page after every fifth when
 * the For You full-screen ads are on.
 */
class FeedPageCallback(private val fragment: ForYouFragment2, private val source: CollectionState<*>) : LoadCallback {
    /**
     * Runs when the feed state holds a loaded page, and appends that page to the pager's list.
     */
    override fun onSuccess() {
        // Declared outside the try block, and only the ad loop below advances it.
        var i = 0
        // A state without a value throws here, before any item is added.
        val data = source.value!!
        val plays = data as List<*>
        val newItems = ArrayList<Any?>()
        // Because the cast is unchecked, an element that is not a ShortPlay fails only when the
        // loop reaches it.
        for (play in plays as List<ShortPlay>) {
            val builder = PSSDK.DetailPageConfig.Builder()
            builder.hideLeftTopCloseAndTitle(true, null)
                .displayBottomExtraView(false)
                .displayProgressBar(false)
                .displayTextVisibility(2, false)
                .displayTextVisibility(3, false)
                .playSingleItem(true)
            // The holder is passed to the listener before the fragment exists and is
            // filled afterwards, so the listener and the release observer both see the
            // same created fragment.
            val detailFragment = Ref.ObjectRef<ShortPlayFragment?>()
            val created = PSSDK.createDetailFragment(play, builder.build(), ForYouDetailListener(fragment, detailFragment, play))
            detailFragment.element = created
            // Plays for which no detail fragment is created are skipped, so newItems can
            // be shorter than plays.
            if (created != null) {
                created.lifecycle.addObserver(PlayerLifecycleObserver(detailFragment, fragment))
                newItems.add(detailFragment.element)
            }
        }
        try {
            // Any failure while checking or inserting ads is swallowed, and the episodes
            // are still added without ads. The same AdItem instance fills every ad slot.
            if (Admob.getInstance().isLoadFullAds && AdsManager.nativeFullForYouEnabled && AdsManager.forYouTypeAd == 1L) {
                // An ad placeholder follows every fifth episode
                val adItem = AdItem()
                val withAds = ArrayList<Any?>()
                // Counted after skipped plays are dropped, so ads follow every fifth created
                // fragment, not every fifth play.
                val size = newItems.size
                // i starts at 0. For example, 12 episodes give 14
                // entries with ads after the 5th and 10th, and 10 episodes end with an ad.
                while (i < size) {
                    withAds.add(newItems[i])
                    i++
                    if (i % 5 == 0) {
                        withAds.add(adItem)
                    }
                }
                newItems.clear()
                newItems.addAll(withAds.toMutableList())
            }
        } catch (e: Exception) {
        }
        val items = fragment.episodeList
        // The old size is taken before addAll so the inserted range starts at the previous
        // end. For example, 20 existing items and 6 new ones notify positions 20 to 25.
        val size = items.size
        items.addAll(newItems)
        val adapter = fragment.adapter
        // With no adapter, the items are still appended to the list, but no change is notified.
        adapter?.notifyItemRangeInserted(size, newItems.size)
        val playsState = fragment.homeViewModel.mutableEpisodes
        // The consumed state is replaced with a fresh CollectionState.
        playsState.value = CollectionState()
    }
}
