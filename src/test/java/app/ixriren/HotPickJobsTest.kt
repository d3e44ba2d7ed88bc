package app.ixriren

import android.app.Application
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.viewbinding.ViewBinding
import app.AppHolder
import app.ads.callbacks.AppPrefs
import app.ads.callbacks.IxdaTraDatabase2
import app.base.BaseActivity
import app.favorite.IxdaTraRepository
import com.bytedance.sdk.shortplay.api.PSSDK
import com.zenvovia.liveshort.ixdatra.goodreels.R
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The hot pick dialog over an activity of the app's base. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HotPickJobsTest {
    /**
     * A minimal BaseActivity whose binding root is a bare FrameLayout, so the dialog can be shown
     * over the app's base with no app layout.
     */
    class Host : BaseActivity<ViewBinding>() {
        override fun createBinding(inflater: LayoutInflater) = ViewBinding { FrameLayout(this) }
    }

    /**
     * Runs when the field is set up, before each test body, so AppHolder and AppPrefs are ready
     * before the SDK or database is touched.
     */
    private val app = RuntimeEnvironment.getApplication().also {
        AppHolder.init(it)
        AppPrefs.init(it)
        // A fresh database: the app's component is a singleton.
        IxdaTraDatabase2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun theHotPickShowsTheTagsDramasAndSavesTheOneOnShow() {
        val done = CompletableFuture<Boolean>()
        PSSDK.init(app) { ok, _ -> done.complete(ok) }
        assertTrue(done.get(10, TimeUnit.SECONDS))
        PSSDK.setContentLanguages(listOf("en"))
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val host = controller.get()
        // The tag id reaches the dialog through its arguments under TAG_ID_KEY.
        val dialog = IxriRenForYouDialog().apply { arguments = bundleOf("TAG_ID_KEY" to 112L) }
        dialog.show(host.supportFragmentManager, "hot")

        waitFor { dialog.binding.vp2IxriRenForYou.adapter?.count == 10 } // the catalogue's English dramas with tag 112
        // The drama on show when the pager first fills. The save below must mark this one.
        val first = dialog.viewModel.current!!.data!!
        assertEquals(first.title, dialog.binding.tvIxriRenForYouName.text)

        dialog.binding.llIxriRenForYouSave.performClick()
        val repo = IxdaTraDatabase2.get(app).provide(IxdaTraRepository::class.java) as IxdaTraRepository
        waitFor { repo.dao.getLocal(first.id, 1)?.isSave == true }
        // The label is polled separately: it changes after the database write, not with it.
        waitFor { (dialog.binding.llIxriRenForYouSave.getChildAt(0) as TextView).text == app.getString(R.string.saved) }
        controller.pause().stop().destroy() // the dialog leaves the app's event bus
    }
}
