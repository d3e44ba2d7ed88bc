package app.loader2

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegateState
import androidx.appcompat.view.StandaloneActionMode
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionBarContextView
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.TypefaceEmojiRasterizer
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.room.Room
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import io.reactivex.rxjava3.disposables.Disposable
import app.state.CollectionState
import com.bumptech.glide.signature.ObjectKey
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.share.ShareActivity
import expr.ExpressionParser
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies the Android classes these tests build: activities, Room databases and text
 * spans.
 */
@RunWith(RobolectricTestRunner::class)
class MultiCallbackTest {
    /**
     * The in-memory database leaves nothing behind between tests. Main-thread queries are allowed
     * because the DAO calls below run on the test thread.
     */
    private fun workDatabase() = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WorkDatabase::class.java)
        .allowMainThreadQueries().build() as WorkDatabase_Impl

    @Test
    fun operatorsBindByPrecedenceAndAHalfTwoCharacterOperatorIsAnError() {
        val expression = ExpressionParser("1 + 2 * 3 - 4 <= 3 && 7 % 4 == 3").parse()
        // The expected grouping shows the precedence. `*` and `%` bind tightest. `+` and `-` group
        // from the left, as in ((1 + 6) - 4). `<=` and `==` come next, and `&&` binds loosest.
        assertEquals("((((1 + (2 * 3)) - 4) <= 3) && ((7 % 4) == 3))", expression.toString())
        // A lone `!` between two operands fails with an IOException, not a parse of something
        // else.
        val error = runCatching { ExpressionParser("1 ! 2").parse() }.exceptionOrNull()
        assertTrue(error is IOException && error.message!!.startsWith("Expected !=, not just !"))
    }

    @Test
    fun emojiGetsASpanUnlessItIsExcluded() {
        // The constructor is not public, so it is opened by reflection. The rasterizer uses index
        // 0 in a repo built on the default typeface.
        val rasterizer = TypefaceEmojiRasterizer::class.java.getDeclaredConstructor(MetadataRepo::class.java, Int::class.java)
            .apply { isAccessible = true }.newInstance(MetadataRepo.create(Typeface.DEFAULT), 0)
        val callback = MultiCallback(5)
        // While exclusion is set, handleEmoji builds nothing, so the result stays null.
        rasterizer.setExclusion(true)
        callback.handleEmoji("a:)", 1, 3, rasterizer)
        assertNull(callback.getResult())
        rasterizer.setExclusion(false)
        callback.handleEmoji("a:)", 1, 3, rasterizer)
        // The emoji covers positions 1 to 3 of "a:)" and must carry exactly one span.
        val spans = (callback.getResult() as android.text.Spanned).getSpans(0, 3, TypefaceEmojiSpan::class.java)
        assertEquals(1, spans.size)
    }

    @Test
    fun safeKeyIsTheHexSha256OfTheKey() {
        val keys = MultiCallback(1)
        // The expected value is a fixed 64-character lowercase hex string, which is 32 bytes. Two
        // equal keys must give the same string on every call.
        assertEquals("ca978112ca1bbdcafac231b39a23dc4da786eff8147c4e72b9807785afee48bb", keys.getSafeKey(ObjectKey("a")))
        assertEquals(keys.getSafeKey(ObjectKey("a")), keys.getSafeKey(ObjectKey("a")))
    }

    @Test
    fun preferencesAreStoredAndReadByKey() {
        val preferences = MultiCallback(workDatabase())
        preferences.insertPreference(Preference("last_cancel_all_time_ms", 42L))
        // A second insert under the same key replaces the first, so 43 is read back, not 42.
        preferences.insertPreference(Preference("last_cancel_all_time_ms", 43L))
        assertEquals(43L, preferences.getLongValue("last_cancel_all_time_ms"))
        // A key never stored reads as null, not as 0.
        assertNull(preferences.getLongValue("reschedule_needed"))
    }

    @Test
    fun blockCountsOnlyBalancedUnblocks() {
        val counter = MultiCallback(workDatabase().invalidationTracker)
        // One unblock balances one block. A further unblock with nothing blocked throws
        // IllegalStateException.
        assertTrue(counter.block())
        counter.unblock()
        assertTrue(runCatching { counter.unblock() }.exceptionOrNull() is IllegalStateException)
    }

    @Test
    fun mappedValueGoesDownstreamAndANullOneAsAnError() {
        val received = ArrayList<Any?>()
        val downstream = object : rx.SingleObserver {
            override fun onSubscribe(s: Disposable) {}
            override fun onSuccess(value: Any?) { received.add(value) }
            override fun onError(e: Throwable) { received.add(e) }
        }
        // The mapper turns 21 into 42 and passes it on through onSuccess. A mapper that returns
        // null reaches the downstream's onError as a NullPointerException instead.
        MultiCallback(10, downstream, functions.Mapper { (it as Int) * 2 }).onSuccess(21)
        MultiCallback(10, downstream, functions.Mapper { null }).onSuccess(21)
        assertEquals(42, received[0])
        assertTrue(received[1] is NullPointerException)
    }

    @Test
    fun actionModeMenuIsWrappedOnceAndEndingTheModeClearsIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val menus = ArrayList<Menu>()
        var destroyed = false
        val callback = object : android.view.ActionMode.Callback {
            override fun onCreateActionMode(mode: android.view.ActionMode, menu: Menu) = true
            override fun onPrepareActionMode(mode: android.view.ActionMode, menu: Menu) = menus.add(menu)
            override fun onActionItemClicked(mode: android.view.ActionMode, item: MenuItem) = false
            override fun onDestroyActionMode(mode: android.view.ActionMode) { destroyed = true }
        }
        // The state is built outside the activity's own delegate, so its decor view and callback
        // are filled in by hand.
        val delegate = AppCompatDelegateState(activity.window).apply { subDecor = activity.window.decorView as android.view.ViewGroup; appCompatCallback = activity }
        val mode = StandaloneActionMode(activity, ActionBarContextView(activity), null, false)
        // The mode is registered on the delegate so that ending it can be seen to clear
        // delegate.actionMode.
        delegate.actionMode = mode
        val wrapper = MultiCallback(delegate, wrapper.CallbackWrapper(activity, callback))
        val menu = MenuBuilder(activity)
        wrapper.onPrepareActionMode(mode, menu)
        wrapper.onPrepareActionMode(mode, menu)
        // The same MenuBuilder prepared twice must reach the client as the same Menu object, so
        // the wrapped menu is kept rather than rebuilt.
        assertSame(menus[0], menus[1])
        wrapper.onDestroyActionMode(mode)
        // Ending the mode must both reach the client's onDestroyActionMode and clear the
        // delegate's action mode.
        assertTrue(destroyed && delegate.actionMode == null)
    }

    @Test
    fun sharedStateHighlightsTheSaveOption() {
        val activity = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        MultiCallback(11, CollectionState(true), activity).onSuccess()
        // A saved state turns the first gradient color of the save button to #E05ABF, and an
        // unsaved one turns it back to #9E9E9E.
        assertEquals(Color.parseColor("#E05ABF"), (activity.binding.llShareSave.background as GradientDrawable).colors!![0])
        MultiCallback(11, CollectionState(false), activity).onSuccess()
        assertEquals(Color.parseColor("#9E9E9E"), (activity.binding.llShareSave.background as GradientDrawable).colors!![0])
    }

    @Test
    fun anAdRowInflatesWithItsFrameAsRoot() {
        val app = RuntimeEnvironment.getApplication()
        val row = MultiCallback.inflate(LayoutInflater.from(app), FrameLayout(app))
        // The binding's root is the frNativeAds frame itself, with no extra wrapper.
        assertEquals(R.id.frNativeAds, row.root.id)
    }
}
