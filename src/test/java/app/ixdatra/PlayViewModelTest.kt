package app.ixdatra

import android.app.Application
import app.ads.callbacks.IxdaTraDatabase2
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import app.ixdatra.remote.RemoteSource
import app.state.CollectionKind
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The feed's rules in PlayViewModel: paging end, retry on error, lock seeding thresholds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayViewModelTest {
    private val component = IxdaTraDatabase2(RuntimeEnvironment.getApplication())
    private val episodes = component.provide(EpisodeRepository::class.java) as EpisodeRepository
    private lateinit var model: PlayViewModel

    @Before
    fun start() {
        val done = CompletableFuture<Boolean>()
        PSSDK.init(RuntimeEnvironment.getApplication()) { ok, _ -> done.complete(ok) }
        assertTrue(done.get(10, TimeUnit.SECONDS))
        model = PlayViewModel(RemoteSource(), component.provide(IxdaTraRepository::class.java) as IxdaTraRepository, episodes)
        // The view model loads page 1 on creation, and pageNumber then reads 2. Each test starts
        // after that first page.
        waitFor { model.pageNumber == 2 }
    }

    /**
     * Polls every 50 ms for about 10 s, without idling the looper.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) { if (condition()) return; Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    @Test
    fun pagingStopsAfterTheLastPage() {
        // The catalogue holds 40 plays: 30 on page 1, 10 on page 2, which says there is no more.
        model.loadData()
        // pageNumber moves to 3 once page 2 has loaded.
        waitFor { model.pageNumber == 3 }
        assertEquals(10, model.episodes.value.value!!.size)
        assertEquals(false, model.hasMore)
        model.loadData()
        // Gives a refused load time to show up. pageNumber staying at 3 shows no request went out.
        Thread.sleep(500)
        assertEquals(3, model.pageNumber)
    }

    @Test
    fun aFailedPageIsRetriedOneAtATimeUpToTheCapAndKeepsItsPage() {
        model.pageNumber = 0 // the server refuses page 0
        model.loadData()
        // retryCount stops at the cap of 4. The sleep then checks that no fifth retry follows.
        waitFor { model.retryCount == 4 }
        Thread.sleep(500)
        assertEquals(4, model.retryCount)
        assertEquals(0, model.pageNumber)
        assertEquals(CollectionKind.Failure, model.episodes.value.kind)
    }

    @Test
    fun lockSeedingLocksTheLastEpisodesByLengthAndOnlyOnce() = runBlocking {
        // Number of episodes to locked range. 3 episodes lock 2, 30 lock 5, 31 lock 10, 51 lock
        // 20, and 81 lock 30, always the last ones.
        val expected = mapOf(3 to 1..2, 30 to 25..29, 31 to 21..30, 51 to 31..50, 81 to 51..80)
        for ((total, locked) in expected) {
            // A distinct id for each total, so rows from different cases do not mix.
            val play = ShortPlay(1000L + total, "p", total, 1, "", "", "en")
            runBlocking { model.prefetchEpisodes(this, play) }
            // Seeding a second time must add no rows, or the lists below would differ.
            runBlocking { model.prefetchEpisodes(this, play) }
            val rows = episodes.observeLocal(play.id).first()
            assertEquals(locked.toList(), rows.filter { it.isReward }.map { it.episodeIndex })
            // Episode 0 is the only row stored unlocked.
            assertEquals(listOf(0), rows.filter { !it.isReward }.map { it.episodeIndex })
        }
    }
}
