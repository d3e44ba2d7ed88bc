package app.renvitix

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.WorkManagerTestInitHelper
import com.facebook.shimmer.ShimmerFrameLayout
import app.ads.callbacks.AppPrefs
import app.collection.ItemDiffCallback
import app.home.HomeFragment
import app.ixdatra.remote.RemoteSource
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity
import ixdatra.filter.FieldFilterAdapter
import ixdatra.filter.FilterDialogFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import presentation.NativeAdsDisplay

/** The Home tab's filter lists the categories; one opens its 3-column grid; a drama opens the player. */
@RunWith(RobolectricTestRunner::class)
class GridJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /**
     * Each of the 400 rounds advances the looper by 100 ms and sleeps 25 ms. That allows about 40
     * s of looper time and 10 s of real time.
     */
    private fun settle(until: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    /**
     * The list is laid out at 1080 by 1920 so it has holders at all. It is laid out again because
     * scrollToPosition only takes effect at the next layout, and a row off screen has no holder.
     */
    private fun RecyclerView.row(position: Int): RecyclerView.ViewHolder {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        scrollToPosition(position)
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return findViewHolderForAdapterPosition(position)!!
    }

    @Test
    fun aFilteredCategoryShowsItsDramasInAGridAndOneOpensThePlayer() {
        // The prefs are cleared, and the first-time flag is set false so MainActivity opens on its
        // tabs.
        AppPrefs.preferences.edit().clear().putBoolean("IS_FIRST_TIME_KEY", false).commit()
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        PSSDK.init(app) { _, _ -> }
        PSSDK.setContentLanguages(listOf("en"))
        val main = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup().get()
        main.requireViewById<View>(R.id.llMainTabHome).performClick()
        settle { main.supportFragmentManager.findFragmentById(R.id.flMainContainer) is HomeFragment }
        val home = main.supportFragmentManager.findFragmentById(R.id.flMainContainer) as HomeFragment
        home.getBinding().ivHomeFilter.performClick()
        // The wait is for the view as well as the fragment, because its binding is read next.
        settle { home.childFragmentManager.findFragmentByTag("filterDlg")?.view != null }
        val dialog = home.childFragmentManager.findFragmentByTag("filterDlg") as FilterDialogFragment
        val categories = dialog.binding.filterList.adapter as FieldFilterAdapter
        settle { categories.itemCount > 0 }
        // The first category is kept to check the grid's title and its dramas against.
        val category = categories.currentList[0]
        dialog.binding.filterList.row(0).itemView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RenviTixActivity::class.java.name, started.component!!.className)

        // The grid is built from the very intent the category click started.
        val grid = Robolectric.buildActivity(RenviTixActivity::class.java, started).also { opened += it }.setup().get()
        val adapter = grid.categoryAdapterLazy.value
        settle { adapter.itemCount > 0 }
        assertEquals(category.name, grid.binding.tvCategoryName.text.toString())
        // The same category is asked for again straight from RemoteSource. The grid must list its
        // dramas in the served order.
        val served = runBlocking { RemoteSource().getDramasByCategories(listOf(category.id), emptyList(), 1, 40).first() }
        assertEquals(served.dataList.map { it.id }, adapter.currentList.filterIsInstance<ShortPlay>().map { it.id })
        // Ad rows go at 3, 13, 23, ... and take a whole row of the three columns; a drama takes one.
        assertEquals((3 until adapter.itemCount step 10).toList(), adapter.currentList.indices.filter { adapter.currentList[it] is NativeAdsDisplay })
        val spans = (grid.binding.rvRenviTix.layoutManager as androidx.recyclerview.widget.GridLayoutManager)
        // The grid has 3 columns. A drama at position 0 takes 1 span, and the ad at position 3
        // takes all 3.
        assertEquals(listOf(3, 1, 3), listOf(spans.spanCount, spans.spanSizeLookup.getSpanSize(0), spans.spanSizeLookup.getSpanSize(3)))

        // Scrolling to the end asks for no further page: the server said this one was the last.
        grid.binding.rvRenviTix.row(adapter.itemCount - 1)
        settle { true }
        assertFalse(grid.viewModel.isPaging)
        assertEquals(1, grid.viewModel.pageNumber)

        val card = grid.binding.rvRenviTix.row(0) as RenviTixViewHolder
        assertEquals(served.dataList[0].title, (card.binding.title as TextView).text.toString())
        card.itemView.performClick()
        val player = shadowOf(grid).nextStartedActivity
        assertEquals(RenvaLorActivity::class.java.name, player.component!!.className)
        assertEquals(served.dataList[0].id, player.getParcelableExtra<ShortPlay>("SHORT_PLAY_KEY")!!.id)

        // Back (through the back-home interstitial, which has no fill here) closes the grid.
        grid.onBackPressed()
        // Back may go through the interstitial first, so the test waits for the grid to finish.
        settle { grid.isFinishing }
    }

    /** An ad row back in the holder another ad row used asks again; its first answer leaves that holder alone. */
    @Test
    fun anAdRowBackInAnotherRowsHolderLoadsAgainAndItsLateAnswerIsDropped() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!! // online: the ads are asked for
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val adapter = RenviTixAdapter2(ItemDiffCallback(2))
        // The two ad rows have different names, so an answer meant for x can be told apart from y.
        adapter.submitList(listOf(NativeAdsDisplay("x", true, true, false), NativeAdsDisplay("y", true, true, false)))
        val parent = FrameLayout(ContextThemeWrapper(app, R.style.Theme_GoodReels))
        // These are two holders of type 2, the type these ad rows are bound into.
        val (a, b) = List(2) { adapter.onCreateViewHolder(parent, 2) as FrameViewHolder }
        // A row counts as loading when its frame is visible and its first child is a shimmer.
        val loading = { row: FrameViewHolder -> (row.binding.frNativeAds as FrameLayout).let { it.getChildAt(0) is ShimmerFrameLayout && it.visibility == View.VISIBLE } }
        // Anything posted while creating the holders runs now, so the single task run below is x's
        // answer.
        shadowOf(Looper.getMainLooper()).idle()
        adapter.onBindViewHolder(a, 0) // x asks in a, scrolls off
        adapter.onBindViewHolder(a, 1) // a is reused for y
        adapter.onBindViewHolder(b, 0) // x comes back in b
        // Back in a different holder, x asks again and shows loading there.
        assertTrue(loading(b))
        shadowOf(Looper.getMainLooper()).runOneTask() // x's first answer (no fill)
        // x's late answer leaves holder `a` alone, since it now shows y.
        assertTrue(loading(a)) // y is still loading
    }

    /** "More" on a Home row opens that category's grid, titled with its name. */
    @Test
    fun moreOnAHomeRowOpensItsCategorysGrid() {
        AppPrefs.preferences.edit().clear().putBoolean("IS_FIRST_TIME_KEY", false).commit()
        PSSDK.init(app) { _, _ -> }
        PSSDK.setContentLanguages(listOf("en"))
        val main = Robolectric.buildActivity(MainActivity::class.java).also { opened += it }.setup().get()
        main.requireViewById<View>(R.id.llMainTabHome).performClick()
        // The wait lasts for more than two rows, so row 1 exists.
        settle { (main.findViewById<RecyclerView>(R.id.rvHome)?.adapter?.itemCount ?: 0) > 2 }
        val row = main.requireViewById<RecyclerView>(R.id.rvHome).row(1)
        row.itemView.requireViewById<View>(R.id.llFieldListCategoryMore).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RenviTixActivity::class.java.name, started.component!!.className)
        val id = started.getLongExtra("SHORT_CATEGORY_KEY", 0)
        // The category at Home row 1 is the one with the id HelperUtil.idResizeViewBelowBanner.
        assertEquals(HelperUtil.idResizeViewBelowBanner, id)

        val grid = Robolectric.buildActivity(RenviTixActivity::class.java, started).also { opened += it }.setup().get()
        settle { grid.categoryAdapterLazy.value.itemCount > 0 }
        // The grid's title is the name of the helper's category with that id.
        assertEquals(HelperUtil.listCategoryHelper.first { it.id == id }.name, grid.binding.tvCategoryName.text.toString())
    }
}
