package app.favourite

import android.os.Looper
import androidx.recyclerview.widget.ListAdapter
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.bytedance.sdk.shortplay.request.SdkContext
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite.FavouriteActivity
import java.time.Duration
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavouritePiecesTest {
    /**
     * Each round sleeps 25 ms of real time and then runs 50 ms of main-looper time. Background
     * work gets to post back, and the posted work then runs. Forty rounds give about 1 s real and
     * 2 s looper time.
     */
    private fun settle() = repeat(40) {
        Thread.sleep(25); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** A collected category state fills the favourites grid. */
    @Test
    fun aCollectedStateFillsTheGrid() {
        SdkContext.displayLanguages = listOf("en")
        val activity = Robolectric.buildActivity(FavouriteActivity::class.java).setup().get()
        settle()
        val shown = listOf(FavouriteDisplay(ShortPlay.IxdaTraCategory(org.json.JSONObject("""{"id":99,"name":"Test"}""")), 0, false))
        // The continuation's body is empty. The result is read from the grid's adapter after
        // settling, not from the resumed value.
        FavouriteCollectSuspend(activity, null).invoke(CollectionState(shown), Continuation<Any?>(EmptyCoroutineContext) {})
        settle()
        assertEquals(shown, (activity.binding.rvFavourite.adapter as ListAdapter<*, *>).currentList)
    }
}
