package app.mylist

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.AppHolder
import app.ads.callbacks.AppPrefs
import app.ads.callbacks.IxdaTraDatabase2
import app.ads.callbacks.ActivityComponent
import app.base.BaseActivity
import app.hilt.GeneratedComponentHolder
import app.savedstate.SavedStateHolder
import app.collection.DeleteCollectionDialog
import app.collection.MyCollectionFragment
import app.favorite.IxdaTraRepository
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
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

/** My List's tabs in an activity of the app's base. */
@RunWith(RobolectricTestRunner::class)
class MyListJobsTest {
    /**
     * This host is the smallest screen that can hold My List. Its one frame carries
     * flMainContainer for the fragment, and the component holder lets injected fragments find
     * their dependencies.
     */
    class Host : BaseActivity<ViewBinding>(), GeneratedComponentHolder {
        override fun createBinding(inflater: LayoutInflater) =
            ViewBinding { FrameLayout(this).apply { id = R.id.flMainContainer } }

        /**
         * The component is built on the same database singleton the repository reads, so rows
         * inserted by a test reach the screens.
         */
        override fun generatedComponent() = ActivityComponent(IxdaTraDatabase2.get(this), SavedStateHolder(null))
    }

    /**
     * These initialisers run in order. The singleton is cleared before `repo` below calls get, so
     * each test gets a new database.
     */
    private val app = RuntimeEnvironment.getApplication().also {
        AppHolder.init(it)
        AppPrefs.init(it)
        // A fresh database for each test: the app's component is a singleton.
        IxdaTraDatabase2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
    private val repo = IxdaTraDatabase2.get(app).provide(IxdaTraRepository::class.java) as IxdaTraRepository

    /**
     * The 20 passed here is the episode total shown in the history label, such as "3/20".
     */
    private fun play(id: Long) = ShortPlay(id, "Play $id", 20, 1, "desc", "cover", "en")

    /**
     * Each sleep lets work on other threads finish, and each idle then runs what that work posted
     * to the main looper. There are ten rounds of 30 ms, about 300 ms in all.
     */
    private fun settle() = repeat(10) {
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val opened = ArrayList<ActivityController<out ComponentActivity>>()

    /** Closes what the test opened, so its screens leave the app's event bus. */
    @After
    fun close() {
        opened.forEach {
            // Pause is only valid from the resumed state, so screens a test already paused skip
            // it.
            if (it.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) it.pause()
            it.stop().destroy()
        }
        // Sticky events outlive the destroyed screens and would reach the next test's screens.
        EventBus.getDefault().removeAllStickyEvents()
    }

    private fun show(fragment: Fragment): Host {
        val host = Robolectric.buildActivity(Host::class.java).setup().also { opened += it }.get()
        // commitNow makes the fragment's view exist before settle runs.
        host.supportFragmentManager.beginTransaction().replace(R.id.flMainContainer, fragment).commitNow()
        settle()
        return host
    }

    /**
     * This is the first row of the given list. It fails the test if the list is missing, empty or
     * not laid out.
     */
    private fun row(host: Host, list: Int) =
        host.findViewById<RecyclerView>(list)!!.findViewHolderForAdapterPosition(0)!!.itemView

    @Test
    fun aHistoryRowResumesTheWatchedDramaAtItsEpisodeAndSecond() {
        repo.dao.insert(IxdaTraLocal(ixdaTra = play(4), shortIndex = 3, shortSecond = 40, isHistory = true))
        val host = show(MyListFragment())

        assertEquals(3, (host.findViewById<RecyclerView>(R.id.rvHistory)!!.layoutManager as GridLayoutManager).spanCount)
        // The label reads as episode over total: shortIndex 3 of 20.
        assertEquals("3/20", row(host, R.id.rvHistory).findViewById<TextView>(R.id.tvFieldHistoryDramaEpisode)!!.text)
        row(host, R.id.rvHistory).performClick()

        val intent = shadowOf(host).nextStartedActivity
        assertEquals(RenvaLorActivity::class.java.name, intent.component!!.className)
        // The extras carry the play, the episode and the second at which the player resumes.
        assertEquals(4L, (intent.getParcelableExtra<ShortPlay>("SHORT_PLAY_KEY"))!!.id)
        assertEquals(3, intent.getIntExtra("SHORT_PLAY_INDEX_KEY", 0))
        assertEquals(40, intent.getIntExtra("SHORT_PLAY_PLAY_TO_SECOND_KEY", 0))
    }

    @Test
    fun anEmptyHistoryShowsTheEmptyView() {
        val host = show(MyListFragment())
        // With no history rows, the empty view shows in place of the list.
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.llEmpty)!!.visibility)
        assertEquals(View.GONE, host.findViewById<View>(R.id.rvHistory)!!.visibility)
    }

    @Test
    fun aSavedDramaPlaysOnATapAndDeletingAsksThenUnsavesIt() {
        repo.dao.insert(IxdaTraLocal(ixdaTra = play(6), isSave = true))
        val host = show(MyListFragment())
        host.findViewById<View>(R.id.tabMyCollection)!!.performClick()
        settle()

        row(host, R.id.rvMyCollection).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(RenvaLorActivity::class.java.name, intent.component!!.className)
        assertEquals(6L, intent.getParcelableExtra<ShortPlay>("SHORT_PLAY_KEY")!!.id)

        // A long press opens the delete dialog under the tag "delete dlg". It sits in
        // MyCollectionFragment's child manager, which is nested inside MyListFragment's.
        row(host, R.id.rvMyCollection).performLongClick()
        settle()
        val collection = host.supportFragmentManager.fragments.first().childFragmentManager.fragments
            .first { it is MyCollectionFragment }
        val dialog = collection.childFragmentManager.findFragmentByTag("delete dlg") as DeleteCollectionDialog
        dialog.getBinding().tvDeleteCollectionDelete.performClick()
        settle()

        // The only saved row is gone from both the repository and the list.
        assertTrue(runBlocking { repo.loadData().first() }.isEmpty())
        assertEquals(0, host.findViewById<RecyclerView>(R.id.rvMyCollection)!!.adapter!!.itemCount)
    }
}
