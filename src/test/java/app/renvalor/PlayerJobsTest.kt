package app.renvalor

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.AppHolder
import app.ads.callbacks.AppPrefs
import app.ads.callbacks.IxdaTraDatabase2
import app.episode.EpisodeFragment
import app.adapter.sparseCache
import app.favorite.EpisodeRepository
import app.handlers.TaggedCallback
import app.favorite.IxdaTraRepository
import app.resolution.ResolutionFragment
import app.unlock.UnlockDialogFragment
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.nlbn.ads.util.Admob
import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import episodepage.EpisodePageViewHolder
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The player on the SDK's player stand-in, with a 30-episode play of the catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerJobsTest {
    /**
     * These initialisers run in order. The singleton is cleared before `component` below calls
     * get, so each test gets a new database.
     */
    private val app = RuntimeEnvironment.getApplication().also {
        AppHolder.init(it)
        AppPrefs.init(it)
        // A fresh database for each test: the app's component is a singleton.
        IxdaTraDatabase2::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
    /**
     * The episode and history data come from the same database the player writes to.
     */
    private val component = IxdaTraDatabase2.get(app)
    private val episodes = component.provide(EpisodeRepository::class.java) as EpisodeRepository
    private val history = (component.provide(IxdaTraRepository::class.java) as IxdaTraRepository).dao

    /**
     * This fetches the popular list through the SDK and keeps the first play with exactly 30
     * episodes. An onFail becomes an AssertionError thrown from get.
     */
    private fun play(): ShortPlay {
        val done = CompletableFuture<ShortPlay>()
        PSSDK.init(app) { _, _ -> }
        PSSDK.setContentLanguages(listOf("en"))
        PSSDK.requestPopularDrama(1, 40, object : PSSDK.FeedListResultListener {
            override fun onSuccess(result: PSSDK.FeedListLoadResult<ShortPlay>) {
                // If no play has 30 episodes, `first` throws here and `done` is never completed,
                // so get fails after 10 seconds.
                done.complete(result.dataList.first { it.total == 30 })
            }

            override fun onFail(errorInfo: PSSDK.ErrorInfo) {
                done.completeExceptionally(AssertionError(errorInfo.msg))
            }
        })
        return done.get(10, TimeUnit.SECONDS)
    }

    /**
     * The condition is checked after each drain of the main looper. After 200 rounds of 25 ms,
     * about 5 s, the test fails with "timed out".
     */
    private fun settle(until: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    private fun click(view: View) {
        // Each click comes at least one second of looper time after the last, and what it posts
        // runs before this returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private val opened = ArrayList<ActivityController<out ComponentActivity>>()

    /** Closes what the test opened, so its screens leave the app's event bus. */
    @After
    fun close() {
        opened.forEach {
            if (it.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) it.pause()
            it.stop().destroy()
        }
        EventBus.getDefault().removeAllStickyEvents()
    }

    /**
     * The index and second go in the same extras a history row sends. The method then waits until
     * playback has started.
     */
    private fun open(play: ShortPlay, index: Int, second: Int): ActivityController<RenvaLorActivity> {
        val intent = Intent(app, RenvaLorActivity::class.java).putExtra("SHORT_PLAY_KEY", play)
            .putExtra("SHORT_PLAY_INDEX_KEY", index).putExtra("SHORT_PLAY_PLAY_TO_SECOND_KEY", second)
        val controller = Robolectric.buildActivity(RenvaLorActivity::class.java, intent).setup().also { opened += it }
        settle { controller.get().isPlayStarted }
        return controller
    }

    private fun <T : View> Activity.view(id: Int) = findViewById<T>(id)!!

    @Test
    fun playsTheChosenEpisodeAtTheSecondAndSavesThePositionToHistory() {
        val play = play()
        val controller = open(play, 3, 7)
        val act = controller.get()
        assertTrue(act.view<TextView>(R.id.tvOverlayInfoRenvaLorName).text.endsWith("3 - ${play.title}"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // One second of looper time after starting at second 7, the seek bar reads 8000, so it
        // counts in milliseconds.
        assertEquals(8000, act.view<SeekBar>(R.id.sbOverlayInfoRenvaLor).progress)

        // Pausing saves the position. The second saved is 8, and episode 3 is kept both in history
        // and in AppPrefs.seenShortDrama.
        controller.pause()
        settle { history.getLocal(play.id)?.shortSecond == 8 }
        assertEquals(3, history.getLocal(play.id)!!.shortIndex)
        assertEquals(3, AppPrefs.seenShortDrama!!.shortIndex)
    }

    @Test
    fun theLastEpisodeEndingSaysSo() {
        val play = play()
        val act = open(play, 1, 0).get()
        // With 30 episodes, the end of episode 29 shows no last-episode toast, and only the end of
        // 30 does.
        RenvaLorDetailListener(act).onVideoPlayCompleted(play, 29)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ShadowToast.showedToast(act.getString(R.string.this_is_the_last_episode)))
        RenvaLorDetailListener(act).onVideoPlayCompleted(play, 30)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowToast.showedToast(act.getString(R.string.this_is_the_last_episode)))
    }

    @Test
    fun aLockedEpisodeAsksForTheRewardedAdAndUnlocksItsBlockOnlyWithTheReward() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!! // online: the ad is asked for
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val play = play()
        val act = open(play, 1, 0).get()
        // The wait lasts until the episode rows are written, which shows as episode 29 carrying
        // isReward.
        settle { episodes.getEpisode(play.id, 29)?.isReward == true }
        click(act.view(R.id.llOverlayInfoRenvaLorEpisode))
        val sheet = act.supportFragmentManager.fragments.first { it is EpisodeFragment } as EpisodeFragment
        val pages = sheet.requireView().findViewById<RecyclerView>(R.id.rvEpisodePage)!!
        // 25 episodes a page; the last page ends at the total.
        assertEquals(listOf("1 - 25", "26 - 30"), (0..1).map {
            (pages.findViewHolderForAdapterPosition(it) as EpisodePageViewHolder).indexView.text.toString()
        })
        // The second page covers 26 to 30, so its grid holds 5 episodes.
        click(pages.findViewHolderForAdapterPosition(1)!!.itemView)
        val grid = sheet.requireView().findViewById<RecyclerView>(R.id.rvEpisode)!!
        settle { grid.adapter?.itemCount == 5 }

        // Position 2 on the page that starts at index 25 is index 27.
        click(grid.findViewHolderForAdapterPosition(2)!!.itemView)
        val unlock = sheet.childFragmentManager.findFragmentByTag("unLock") as UnlockDialogFragment
        // Episode 27 (0-based) unlocks its 5-episode block, 25 until 30.
        assertEquals(25 to 30, unlock.unlockStartPage to unlock.unlockEndPage)
        // With no rewarded ad loaded, tapping the dialog's action leaves episode 27 locked.
        click(unlock.getBinding().actionsLayout)
        assertTrue(episodes.getEpisode(play.id, 27)!!.isReward)

        // This ad grants the reward as soon as it is shown, so the unlock can complete.
        Admob.getInstance().rewardedAd = object : RewardedAd() {
            override fun getAdUnitId() = "reward_ep"
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {}
            override fun setOnPaidEventListener(listener: OnPaidEventListener?) {}
            override fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
                listener.onUserEarnedReward(object : RewardItem {
                    override fun getAmount() = 1
                    override fun getType() = "episode"
                })
        }
        sheet.onEpisodeClick(27, true)
        shadowOf(Looper.getMainLooper()).idle()
        // A fresh dialog opens for the second tap. The last one is taken because the earlier one
        // may still be in the manager.
        val again = sheet.childFragmentManager.fragments.last { it is UnlockDialogFragment } as UnlockDialogFragment
        click(again.getBinding().actionsLayout)
        // shortIndex counts from 1, so index 27 plays as 28.
        settle { act.currentLocal.shortIndex == 28 && act.isPlayStarted }
        // The reward frees the whole block, 25 to 29, not only 27.
        assertEquals(listOf(false, false, false, false, false), (25..29).map { episodes.getEpisode(play.id, it)!!.isReward })
    }

    @Test
    fun theRewardGateShowsTheOverlayOfAnEpisodeNotRewardedAndTakesTheClick() {
        val play = play()
        val act = open(play, 3, 0).get()
        // The overlay is hidden first, so seeing it again proves the gate showed it.
        val overlay = act.sparseCache[3]
        overlay.visibility = View.GONE
        // True means the gate consumed the click.
        assertTrue(TaggedCallback(0, act, play).onInterceptClick())
        assertEquals(View.VISIBLE, overlay.visibility)
    }

    /** Episodes tapped again while its sheet is up: that sheet stays shown, the only one. */
    @Test
    fun episodesTappedAgainKeepsItsOneSheet() {
        val act = open(play(), 1, 0).get()
        repeat(2) { click(act.view(R.id.llOverlayInfoRenvaLorEpisode)) }
        assertEquals(1, act.supportFragmentManager.fragments.count { it is EpisodeFragment && it.isVisible })
    }

    @Test
    fun theChosenResolutionIsAppliedToThePlayer() {
        val act = open(play(), 1, 0).get()
        click(act.view(R.id.llOverlayInfoRenvaLor))
        val sheet = act.supportFragmentManager.fragments.first { it is ResolutionFragment }
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.rvQualityFragment)!!
        // The last offered resolution is read before the click so it can be compared after.
        val last = list.adapter!!.itemCount - 1
        val chosen = act.viewModel.resolutions!![last]
        click(list.findViewHolderForAdapterPosition(last)!!.itemView)

        assertEquals(chosen, act.viewModel.currentResolution)
        assertEquals(chosen.toString(), act.view<TextView>(R.id.tvOverlayInfoRenvaLorHD).text.toString())
    }
}
