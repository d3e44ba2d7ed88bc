package app.ixdatra

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ads.callbacks.AppPrefs
import app.ads.callbacks.IxdaTraDatabase2
import app.favorite.IxdaTraRepository
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.share.ShareActivity
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The For You tab of MainActivity pages through the catalogue; its card saves, shares and plays. */
@RunWith(RobolectricTestRunner::class)
class ForYouJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only built here. setup runs inside the test, after the SDK has finished init.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun close() { main.pause().stop().destroy() } // it leaves the event bus

    /**
     * Up to 200 rounds of draining the main looper and then sleeping 50 ms, about 10 s in all.
     * Throws if the condition never holds.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theFeedPagesThroughTheCatalogueAndItsCardSavesSharesAndPlays() {
        // commit writes synchronously, so the flag is stored before the activity reads
        // preferences.
        AppPrefs.preferences.edit().putBoolean("IS_FIRST_TIME_KEY", false).commit()
        val done = CompletableFuture<Boolean>()
        PSSDK.init(app) { ok, _ -> done.complete(ok) }
        assertTrue(done.get(10, TimeUnit.SECONDS))
        PSSDK.setContentLanguages(listOf("en"))
        val host = main.setup().get()
        val feed = host.supportFragmentManager.fragments.first { it is ForYouFragment2 } as ForYouFragment2
        val pager = host.findViewById<ViewPager2>(R.id.vpForYou)!!
        // 30 items: the first page of the catalogue.
        waitFor { pager.adapter?.itemCount == 30 }
        pager.currentItem = 27 // the third page from the end asks for the next page
        // 40 items: the first page plus the second page's 10.
        waitFor { pager.adapter?.itemCount == 40 }

        pager.currentItem = 0
        val page = (feed.episodeList[0] as Fragment)
        // The index in viewCache whose view hangs under page 0's fragment view. It stays null
        // until that card is attached.
        val shown = { (0 until feed.viewCache.size()).firstOrNull { (feed.viewCache.valueAt(it) as View).parent === page.view } }
        waitFor { shown() != null && page.isResumed }
        val card = feed.viewCache.valueAt(shown()!!) as View // the card of page 0, after paging back
        // The cache key is taken as the play id. The share and play intents below must carry the
        // same id.
        val id = feed.viewCache.keyAt(shown()!!).toLong()
        val repo = IxdaTraDatabase2.get(app).provide(IxdaTraRepository::class.java) as IxdaTraRepository
        card.requireViewById<View>(R.id.llOverlayInfoSave).performClick()
        // The save is written asynchronously, so the DAO is polled until the row is marked saved.
        waitFor { repo.dao.getLocal(id, 1)?.isSave == true }

        card.requireViewById<View>(R.id.llOverlayInfoShare).performClick()
        // Share starts its activity at once. Watch now is polled for at 347.
        val share = shadowOf(host).nextStartedActivity
        assertEquals(ShareActivity::class.java.name, share.component!!.className)
        assertEquals(id, share.getParcelableExtra<ShortPlay>("SHARE_SHORT_KEY")!!.id)

        card.requireViewById<View>(R.id.tvOverlayInfoWatchNow).performClick()
        // peek leaves the intent in place for nextStartedActivity to take.
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        val play = shadowOf(host).nextStartedActivity
        assertEquals(RenvaLorActivity::class.java.name, play.component!!.className)
        assertEquals(id, play.getParcelableExtra<ShortPlay>("SHORT_PLAY_KEY")!!.id)
    }
}
