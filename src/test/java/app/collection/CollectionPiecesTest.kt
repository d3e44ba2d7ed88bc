package app.collection

import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import app.ads.callbacks.AppPrefs
import app.ads.callbacks.IxdaTraDatabase2
import app.mylist.MyListJobsTest
import app.state.CollectionState
import app.ui.binding.MyCollectionItemBinding
import app.ui.gesture.TapDeleteGestureListener
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import listener.ItemListener
import placeholder.PlaceholderItem
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.intro.IntroActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.intro.IntroPagesAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** My Collection's pieces: the row holder, the state observer, the tap-to-delete gesture, the lazy adapter builders and the shared collector's kinds. */
@RunWith(RobolectricTestRunner::class)
class CollectionPiecesTest {
    private val app = RuntimeEnvironment.getApplication().also {
        AppHolder.init(it)
        AppPrefs.init(it)
        // Clear the cached database instance, so each test opens a new one instead of reusing one
        // from an earlier test.
        IxdaTraDatabase2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun local(id: Long) = IxdaTraLocal(ixdaTra = ShortPlay(id, "Play $id", 20, 1, "desc", "cover", "en"), isSave = true)

    /**
     * Ten rounds of 30 ms give background work time to finish, then run what it posted to the main
     * looper.
     */
    private fun settle() = repeat(10) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun collectionScreen(): MyCollectionFragment {
        val host = Robolectric.buildActivity(MyListJobsTest.Host::class.java).setup().get()
        val fragment = MyCollectionFragment()
        host.supportFragmentManager.beginTransaction().replace(R.id.flMainContainer, fragment).commitNow()
        settle()
        return fragment
    }

    @Test
    fun aTapOnARowsLayoutPlaysThatRowsDrama() {
        val adapter = MyCollectionAdapter(ItemDiffCallback(0) as androidx.recyclerview.widget.DiffUtil.ItemCallback<IxdaTraLocal>)
        adapter.submitList(listOf(local(1), local(2)))
        val played = ArrayList<Long?>()
        adapter.listener = object : ItemListener {
            override fun onItemClick(item: IxdaTraLocal) { played += item.ixdaTra?.id }
            override fun onItemDelete(position: Int) {}
        }
        val list = RecyclerView(app).apply { layoutManager = LinearLayoutManager(app) }
        // Binding does nothing here, so the played id can only come from the holder looking up its
        // own position in MyCollectionAdapter.
        list.adapter = object : RecyclerView.Adapter<ItemViewHolder>() {
            override fun getItemCount() = 2
            override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
                val root = ConstraintLayout(app)
                val layout = LinearLayout(app).also { root.addView(it, 100, 100) }
                return ItemViewHolder(adapter, MyCollectionItemBinding(root, layout))
            }
        }
        // Measure and lay out first, so both rows exist and position 1 can be found.
        list.measure(0, 0); list.layout(0, 0, 100, 1000)
        (list.findViewHolderForAdapterPosition(1) as ItemViewHolder).binding.itemLayout.performClick()
        // Row 1 holds drama 2, so id 2 is reported.
        assertEquals(listOf(2L), played)
    }

    @Test
    fun aSearchPlaceholderAndTheDramaReplacingItAreDifferentRows() {
        val diff = ItemDiffCallback(5)
        val drama = ShortPlay(1, "Play 1", 20, 1, "desc", "cover", "en")
        // Checked in both orders, since either one can be the old item.
        assertFalse(diff.areItemsTheSame(PlaceholderItem, drama) || diff.areItemsTheSame(drama, PlaceholderItem))
    }

    @Test
    fun anObservedStateFillsTheCollectionList() {
        val fragment = collectionScreen()
        // Wait until the first load has posted its value, or it could overwrite the state sent
        // below.
        while (fragment.viewModel.state.value.value == null) settle() // the empty collection loaded first
        settle()
        // The continuation does nothing, because the observer is called directly instead of from a
        // collecting coroutine.
        ObserverLambda(fragment, null).invoke(CollectionState(listOf(local(3))), Continuation<Any?>(EmptyCoroutineContext) {})
        settle()
        assertEquals(1, fragment.binding.rvMyCollection.adapter!!.itemCount)
    }

    @Test
    fun aTapInsideAnItemAsksToDeleteThatItem() {
        val fragment = collectionScreen()
        val items = listOf(CollectionTapTarget(RectF(0f, 0f, 100f, 100f), 4, CollectionScreen(fragment)))
        // The tap at (50, 50) falls inside item 4's 100 by 100 rect.
        val tap = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50f, 50f, 0)
        assertTrue(TapDeleteGestureListener(CollectionAdapter(items)).onSingleTapUp(tap))
        // The dialog is added through a transaction; run it so the dialog can be found by its tag.
        fragment.childFragmentManager.executePendingTransactions()
        val dialog = fragment.childFragmentManager.findFragmentByTag("delete dlg") as DeleteCollectionDialog
        // The callback carries the item's own index 4, not its position 0 in the list.
        assertEquals(4, dialog.callback!!.index)
    }

    @Test
    fun anAdapterBuilderIdPicksItsScreensAdapter() {
        assertTrue(DefaultCallback(0).invoke() is MyCollectionAdapter)
        assertTrue(DefaultCallback(13).invoke() is ixdatra.filter.FieldFilterAdapter)
        assertTrue(DefaultCallback(15).invoke() is app.fieldcategory.FieldCategoryAdapter)
        // Id 14 builds no adapter and returns Unit.
        assertEquals(Unit, DefaultCallback(14).invoke())
        assertTrue(DefaultCallback(-1).invoke() is app.history.ui.HistoryAdapter)
    }

    @Test
    fun theTransactionLookupFindsTheThreadSessionsBeginTransaction() {
        val method = DefaultCallback(19).invoke() as java.lang.reflect.Method
        assertEquals("android.database.sqlite.SQLiteSession.beginTransaction", "${method.declaringClass.name}.${method.name}")
    }

    @Test
    fun anIntroPageAskedForIsShownOnceThenCleared() {
        val intro = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        intro.binding.viewPager.adapter = IntroPagesAdapter(listOf(R.string.intro_title, R.string.next))
        // This is set after the pager has its adapter, so page 1 exists to move to.
        intro.viewModel.pageIndex.value = 1
        settle()
        assertEquals(1, intro.binding.viewPager.currentItem)
        // The request is cleared once it is shown, so a later observer does not move the pager
        // again.
        assertNull(intro.viewModel.pageIndex.value)
    }

    @Test
    fun aStoresStatesGiveItsDataAndAReadFailureIsRethrown() = runBlocking {
        val values = ArrayList<Any?>()
        // With 2, each Data is passed on as its bare value.
        flowOf(o0.Data(1), o0.Data(2)).collect(SwitchCollector(FlowCollector<Any?> { values += it }, 2))
        assertEquals(listOf(1, 2), values)
        val failure = IllegalStateException("unreadable")
        try {
            // The cause itself is rethrown, the same object and not wrapped.
            flowOf(o0.ReadException(failure)).collect(SwitchCollector(FlowCollector<Any?> {}, 2))
            fail()
        } catch (e: IllegalStateException) {
            assertSame(failure, e)
        }
    }

    @Test
    fun anUpdateNoticeRereadsAnOpenStoreOnly() = runBlocking {
        var reads = 0
        val store = o0.DataStoreImpl { ++reads }
        // Any emitted value triggers a read; the first read stores 1.
        SwitchCollector(store, 3).emit(Unit)
        assertEquals(1, (store.inMemoryCache.currentState() as o0.Data).value)
        store.inMemoryCache.state.value = o0.Final(IllegalStateException("closed"))
        // While the cache holds a Final state, a notice reads nothing, so the read count stays at
        // 1.
        SwitchCollector(store, 3).emit(Unit)
        assertEquals(1, reads)
    }

    @Test
    fun theFirstValueIsKeptAndTheFlowStops() = runBlocking {
        val first = Ref.ObjectRef<Any?>()
        var emitted = 0
        try {
            // The first value is kept and the flow is aborted, so the code after the first emit
            // never runs.
            flow { emitted++; emit("a"); emitted++; emit("b") }.collect(SwitchCollector(first, 5))
            fail()
        } catch (e: tb.AbortFlowException) {
        }
        assertEquals("a", first.element)
        assertEquals(1, emitted)
    }
}
