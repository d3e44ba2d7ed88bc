package app.home

import app.ixdatra.remote.RemoteSource
import app.ixdatra.remote.fetch
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import android.content.Intent
import android.os.Looper
import app.ads.callbacks.AppPrefs
import app.ixriren.IxriRenForYouDialog
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    @Before
    fun initSdk() {
        val done = CompletableFuture<Boolean>()
        // PSSDK.init reports back asynchronously. get fails the test if the result is false or
        // nothing arrives within 10 seconds.
        PSSDK.init(RuntimeEnvironment.getApplication()) { ok, _ -> done.complete(ok) }
        assertTrue(done.get(10, TimeUnit.SECONDS))
        PSSDK.setContentLanguages(listOf("en"))
    }

    /**
     * Retries block in 50 ms slices, idling the main looper between tries, until it gives a
     * non-null result, for at most 20 seconds. A null result counts as not ready yet, so block
     * must not return null as a real answer.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking {
        withTimeout(20_000) {
            var result: T? = null
            while (result == null) {
                ShadowLooper.idleMainLooper()
                // runCatching also swallows the inner timeout and any failure of block. A block
                // that keeps failing just retries until the outer 20 s timeout throws.
                result = runCatching { withTimeout(50) { block() } }.getOrNull()
            }
            result
        }
    }

    /** Rows: the banner, then each category with dramas in the server's order, then For You and hot picks. */
    @Test
    fun rowsComeFromTheCatalogueInOrder() {
        val vm = IxdaTraViewModel(RemoteSource())
        val rows = await { vm.categories.first { it.value != null }.value!! }
        val categories = runBlocking { RemoteSource().fetch(3).first().value!! }.map { it.id }
        val keys = rows.map { (it as Pair<*, *>).first }
        assertEquals(listOf(FieldViewType.BANNER_TYPE), keys.take(1))
        // Example: with categories [c1, c2, c3] where c2 has no dramas, the keys are [BANNER_TYPE,
        // c1, c3, -2, -1]. Empty categories drop out, the order is kept, and -2 and -1 come last.
        assertEquals(categories.filter { it in keys } + listOf(-2L, -1L), keys.drop(1))
        assertTrue(rows.all { ((it as Pair<*, *>).second as List<*>).all { item -> item is ShortPlay } })
        // The row pulled up under the banner is the first category, and the filter's list holds each category once.
        assertEquals(categories[0], HelperUtil.idResizeViewBelowBanner)
        assertEquals(HelperUtil.listCategoryHelper.size, HelperUtil.listCategoryHelper.map { it.id }.toSet().size)
    }

    /**
     * Depth-first search that returns the first RecyclerView in the tree, the view itself
     * included.
     */
    private fun rowIn(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { rowIn(view.getChildAt(it)) }
        else -> null
    }

    /** Opens Home in [activity] and taps the first drama of the first category's row (under the banner). */
    private fun playFromHome(activity: MainActivity): Intent {
        activity.requireViewById<View>(R.id.llMainTabHome).performClick()
        var row: RecyclerView? = null
        // Up to 200 rounds of 250 ms of looper time plus a 50 ms sleep, while Home loads.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250))
            val home = activity.findViewById<RecyclerView>(R.id.rvHome) ?: return@repeat
            // Scrolls so position 1 gets laid out. findViewHolderForAdapterPosition gives null for
            // a holder that is not laid out.
            if (home.adapter!!.itemCount > 1) home.scrollToPosition(1)
            // A row with no children has not drawn its dramas yet, so the loop keeps waiting.
            row = home.findViewHolderForAdapterPosition(1)?.let { rowIn(it.itemView) }?.takeIf { it.childCount > 0 }
            if (row != null) return@repeat
            Thread.sleep(50)
        }
        // More than 2 items: the banner plus at least two rows.
        assertTrue(activity.requireViewById<RecyclerView>(R.id.rvHome).adapter!!.itemCount > 2)
        // row!! throws if no drawn row appeared within the 200 rounds.
        row!!.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the recorded intent, so a later call sees only starts made
        // after this one.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(RenvaLorActivity::class.java.name, intent.component!!.className)
        return intent
    }

    /** J6 through MainActivity's Home tab: the rows are drawn and a tapped drama opens the player. */
    @Test
    fun theHomeTabDrawsTheRowsAndATappedDramaOpensThePlayer() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val activity = main.get()
            val intent = playFromHome(activity)
            val play = intent.getParcelableExtra<ShortPlay>("SHORT_PLAY_KEY")!!
            // One back closes the player, and Home's continue-watching overlay shows that drama.
            Robolectric.buildActivity(RenvaLorActivity::class.java, intent).setup().use {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
                it.get().onBackPressed() // as a system back through the activity method
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
                assertTrue(it.get().isFinishing)
            }
            assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.llHomeOverlayInfo).visibility)
            assertEquals(play.title, activity.requireViewById<android.widget.TextView>(R.id.tvTitle).text.toString())
            // Only the first episode was seen: no hot pick.
            assertNull((activity.supportFragmentManager.findFragmentById(R.id.flMainContainer) as HomeFragment).childFragmentManager.findFragmentByTag("hot"))
        } finally {
            // Torn down in finally, so a failed assertion does not leave MainActivity alive for
            // the next test.
            main.pause().stop().destroy()
        }
    }

    /** The hot pick: with the app rated, back on Home from a play that went on into a further episode. */
    @Test
    fun backFromAPlayIntoAFurtherEpisodeOpensTheHotPick() {
        // The hot pick is expected only with the app marked as rated.
        AppPrefs.setRateApp()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            val activity = main.get()
            Robolectric.buildActivity(RenvaLorActivity::class.java, playFromHome(activity)).setup().use {
                val player = it.get()
                // Waits until the first episode is recorded as seen before jumping on.
                repeat(400) {
                    if (player.seenEpisodes.size >= 1) return@repeat
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); Thread.sleep(20)
                }
                // Jumps to episode 2 at second 0. The set below must then hold both episodes.
                player.fragment!!.startPlayIndexAndTimeSeconds(2, 0) // as the episode sheet does
                repeat(400) {
                    if (player.seenEpisodes.size >= 2) return@repeat
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250)); Thread.sleep(20)
                }
                assertEquals(setOf(1, 2), player.seenEpisodes)
                // A back press through the dispatcher, where the other test calls the activity's
                // onBackPressed.
                player.onBackPressedDispatcher.onBackPressed()
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            }
            val home = activity.supportFragmentManager.findFragmentById(R.id.flMainContainer) as HomeFragment
            assertTrue(home.childFragmentManager.findFragmentByTag("hot") is IxriRenForYouDialog)
            // The count after the hot pick has been shown once.
            assertEquals(1, HelperUtil.getCountToShowIxriRen())
        } finally {
            main.pause().stop().destroy()
        }
    }
}
