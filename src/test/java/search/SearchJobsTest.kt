package search

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import app.ads.callbacks.AppPrefs
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.search.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** Search from the screen: suggestions, a keyword's results with their tags, a result opens the player, no hit. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchJobsTest {
    /**
     * Both are set up when the test object is built, before any activity is created in a test.
     */
    private val app = RuntimeEnvironment.getApplication().also { AppHolder.init(it); AppPrefs.init(it) }
    private var controller: ActivityController<SearchActivity>? = null

    @After
    fun close() {
        // Null when a test failed before building the activity; teardown is then skipped.
        controller?.pause()?.stop()?.destroy()
    }

    private fun settle(until: () -> Boolean) {
        // At most 400 rounds with 25 ms sleeps, about 10 s. Each round first runs what other
        // threads posted to the main looper.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        // Without a measure and layout pass, no rows are bound and
        // findViewHolderForAdapterPosition gives null. A row below the 4000 px height still gives
        // null.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun aKeywordFindsDramasWithTagsAndOneOpensThePlayer() {
        PSSDK.init(app) { _, _ -> }
        PSSDK.setContentLanguages(listOf("en"))
        controller = Robolectric.buildActivity(SearchActivity::class.java).setup()
        val act = controller!!.get()
        val adapter = act.adapterLazy.value
        val list = act.binding.rvSearch
        settle { adapter.itemCount > 3 }
        assertEquals(listOf(SuggestHeaderType.RECOMMEND, SuggestHeaderType.TRENDING), adapter.currentList.filterIsInstance<SuggestHeaderType>())

        // The first keyword chip ("Billionaire") searches its word.
        (list.row(1) as RecommendViewHolder).binding.tagsLayout.getChildAt(0).performClick()
        settle { adapter.currentList.firstOrNull() is ShortPlay }
        assertEquals(act.getString(R.string.home_search_keyword_billionaire), act.binding.edtSearch.text.toString())
        val first = adapter.currentList[0] as ShortPlay
        assertTrue(adapter.currentList.all { it is ShortPlay })
        val row = list.row(0) as IxdaTraViewHolder
        assertEquals(first.tags.size, row.tagAdapter.value.itemCount)
        // For a total of 20, the text is "20/20" when progressState is 1 and "20/?" otherwise.
        assertEquals("${first.total}/${if (first.progressState == 1) first.total else "?"}", row.binding.episodeView.text.toString())

        row.itemView.performClick()
        val started = shadowOf(act).nextStartedActivity
        assertEquals(RenvaLorActivity::class.java.name, started.component!!.className)
        assertEquals(first.id, started.getParcelableExtra<ShortPlay>("SHORT_PLAY_KEY")!!.id)

        // A query with no hit empties the list.
        act.binding.edtSearch.setText("zzzz no such drama")
        // Fires the keyboard's search action on the field, as pressing search would.
        act.binding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        settle { adapter.itemCount == 0 }
    }
}
