package app.adapter

import adapter.IxdaTraAdapter
import adapter.NativeAdsViewHolder
import adapter.frNativeAds
import adapter.PlayViewHolder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.callbacks.AppPrefs
import app.collection.ItemDiffCallback
import com.facebook.shimmer.ShimmerFrameLayout
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import presentation.NativeAdsDisplay
import stream.EndOfStreamException

@RunWith(RobolectricTestRunner::class)
class AdapterPiecesTest {
    /** IxdaTraAdapter: a drama row shows its name and episode count; any other item is an ad row. */
    @Test
    fun aDramaRowShowsItsEpisodeCountAndOtherItemsAreAdRows() {
        val adapter = IxdaTraAdapter(ItemDiffCallback(3))
        val open = ShortPlay(1, "Open", 40, 0, "desc", "", "en")
        adapter.submitList(listOf(open, NativeAdsDisplay("ad", false, true, false)))
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_GoodReels))
        val row = adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)) as PlayViewHolder
        adapter.onBindViewHolder(row, 0)
        assertEquals("Open", row.binding.tvFieldSearchName.text.toString())
        // The row shows the episode count followed by /? instead of a total.
        assertEquals("40/?", row.binding.tvFieldCategoryEpisode.text.toString())
        // Any item that is not a drama gets view type 222, the type the next test uses to create
        // ad holders.
        assertEquals(222, adapter.getItemViewType(1))
    }

    /** IxdaTraAdapter: an ad slot back in the holder another slot used asks again; its first answer leaves that holder alone. */
    @Test
    fun anAdSlotBackInAnotherSlotsHolderLoadsAgainAndItsLateAnswerIsDropped() {
        // The active network gets internet capability before any bind, so binding an ad slot goes
        // on to request an ad.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val adapter = IxdaTraAdapter(ItemDiffCallback(3))
        adapter.submitList(listOf(NativeAdsDisplay("x", true, true, false), NativeAdsDisplay("y", true, true, false)))
        val parent = FrameLayout(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_GoodReels))
        // Two holders let a slot come back in a different holder from the one it first asked in.
        val (a, b) = List(2) { adapter.onCreateViewHolder(parent, 222) as NativeAdsViewHolder }
        val loading = { row: NativeAdsViewHolder -> row.binding.frNativeAds.let { it.getChildAt(0) is ShimmerFrameLayout && it.visibility == View.VISIBLE } }
        // Drain the work already queued on the main looper, so the single task run below is x's
        // answer.
        shadowOf(Looper.getMainLooper()).idle()
        adapter.onBindViewHolder(a, 0) // x asks in a, scrolls off
        adapter.onBindViewHolder(a, 1) // a is reused for y
        adapter.onBindViewHolder(b, 0) // x comes back in b
        assertTrue(loading(b))
        shadowOf(Looper.getMainLooper()).runOneTask() // x's first answer (no fill)
        // The late answer for x reaches a holder now bound to y, and it must not replace y's
        // shimmer.
        assertTrue(loading(a)) // y is still loading
    }

    /** MultiAdapter over a stream: big-endian shorts, short reads at the end, then end of stream. */
    @Test
    fun theStreamReaderReadsBigEndianAndStopsAtTheEnd() {
        // Three bytes: two make one big-endian short, and one is left over.
        val reader = MultiAdapter(ByteArrayInputStream(byteArrayOf(0x12, 0x34, 5)), 0)
        assertEquals(0x1234, reader.readBigEndianShort())
        // Asking for 4 bytes with only 1 left returns the count actually read instead of failing.
        assertEquals(1, reader.readInto(4, ByteArray(4)))
        // A read throws EndOfStreamException only once the data is used up.
        assertTrue(runCatching { reader.readByte() }.exceptionOrNull() is EndOfStreamException)
    }

    /** MultiAdapter's exit choices count a rate-back showing and close the app's activities. */
    @Test
    fun anExitChoiceCountsAndFinishesTheActivities() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "exit").commitNow()
        // Read the count first, because the stored value persists and may not start at zero.
        val count = AppPrefs.getRateBackAppShowCount()
        MultiAdapter(fragment, 0).finishAllActivities()
        assertEquals(count + 1, AppPrefs.getRateBackAppShowCount())
        // The fragment's host activity is the one expected to finish.
        assertTrue(activity.isFinishing)
    }

    /** MultiAdapter over the app events' accumulators: with no events to read, a flush does nothing. */
    @Test
    fun aFlushWithNoEventsLeavesTheAccumulatorsAlone() {
        val accumulators = HashMap<Any, Any>()
        // A null source leaves the map untouched.
        MultiAdapter(accumulators, 0).flushEvents(null)
        assertTrue(accumulators.isEmpty())
    }
}
