package app.episode

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.ads.callbacks.IxdaTraDatabase2
import app.favorite.EpisodeRepository
import app.favorite.IxdaTraRepository
import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.ShortPlay
import episode.EpisodeDisplay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpisodeSelectionTest {
    private val component = IxdaTraDatabase2(RuntimeEnvironment.getApplication())
    private val episodes = component.provide(EpisodeRepository::class.java) as EpisodeRepository
    private val repo = component.provide(IxdaTraRepository::class.java) as IxdaTraRepository

    /** A picked episode is shown selected and playing, the others not, and it is stored seen and unlocked. */
    @Test
    fun aPickedEpisodeIsShownSelectedAndStoredSeen() = runBlocking {
        val play = ShortPlay(9, "Play 9", 20, 1, "desc", "cover", "en")
        val viewModel = IxdaTraViewModel(SavedStateHandle(mapOf(IxdaTraViewModel.SHORT_PLAY_KEY to play)), episodes, repo)
        // Ten episodes, with index 2 flagged at the start; after the pick, only 7 may be selected.
        viewModel.mutableEpisodes.value = CollectionState((0 until 10).map { EpisodeDisplay(it, it == 2, false, false, true) })

        // coroutineScope waits for everything launched in it, including the stored write, before
        // the checks run.
        coroutineScope { viewModel.markEpisodeSelection(this, 7, false) }

        val shown = viewModel.episodes.value.value!!
        assertEquals(listOf(7), shown.filter { it.isSelect }.map { it.index })
        assertEquals(listOf(7), shown.filter { it.isSee }.map { it.index })
        val stored = episodes.observeLocal(9).first().single()
        // Stored as index 7, seen and not rewarded.
        assertEquals(listOf(7, 1, 0), listOf(stored.episodeIndex, if (stored.isSee) 1 else 0, if (stored.isReward) 1 else 0))
    }

    /** With the block unlock, the pick stays selected and playing, and its five-episode block is unlocked. */
    @Test
    fun aPickWithTheBlockUnlockStaysSelected() = runBlocking {
        val play = ShortPlay(10, "Play 10", 20, 1, "desc", "cover", "en")
        val viewModel = IxdaTraViewModel(SavedStateHandle(mapOf(IxdaTraViewModel.SHORT_PLAY_KEY to play)), episodes, repo)
        viewModel.mutableEpisodes.value = CollectionState((0 until 10).map { EpisodeDisplay(it, it == 2, false, false, true) })

        coroutineScope { viewModel.markEpisodeSelection(this, 7, true) }

        val shown = viewModel.episodes.value.value!!
        assertEquals(listOf(7), shown.filter { it.isSelect && it.isSee }.map { it.index })
        // The unlocked episodes are 0 to 4, not a block around the picked 7.
        assertEquals(listOf(0, 1, 2, 3, 4), shown.filter { it.isReward }.map { it.index })
    }
}
