package app.favorite

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.ads.callbacks.IxdaTraDatabase2
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The DAO rules on the app's Room database, reached through the app's own component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseTest {
    private val component = IxdaTraDatabase2(RuntimeEnvironment.getApplication())
    private val repo = component.provide(IxdaTraRepository::class.java) as IxdaTraRepository
    private val episodes = component.provide(EpisodeRepository::class.java) as EpisodeRepository

    private fun play(id: Long) = ShortPlay(id, "Play $id", 20, 1, "desc", "cover", "en").apply {
        tags = arrayListOf(ShortPlay.Tag(3, "love"))
    }

    /**
     * History comes from AllShortPlaysFlow and is read once.
     */
    private fun history() = runBlocking { AllShortPlaysFlow(repo)().first() }

    @Test
    fun savedAndHistoryListsAreNewestFirst() = runBlocking {
        // createTime decides the order: 30, 20, 10 gives newest first.
        repo.dao.insert(IxdaTraLocal(ixdaTra = play(1), isSave = true, createTime = 10))
        repo.dao.insert(IxdaTraLocal(ixdaTra = play(2), isSave = true, isHistory = true, createTime = 30))
        repo.dao.insert(IxdaTraLocal(ixdaTra = play(3), isHistory = true, createTime = 20))

        val saved = repo.loadData().first()
        // Play 3 is history only, so it does not appear among the saved.
        assertEquals(listOf(2L, 1L), saved.map { it.ixdaTra!!.id })
        // Tags survive the round trip through the database.
        assertEquals("love", saved[0].ixdaTra!!.tags[0].name)
        assertEquals(listOf(2L, 3L), history().map { it.ixdaTra!!.id })
    }

    @Test
    fun toggleSaveFlipsAndReportsTheNewState() = runBlocking {
        // toggleSave emits the new saved state: true after the first call, false after the second.
        assertTrue(repo.toggleSave(play(5), 1).first())
        assertTrue(repo.observeLocal(5, 1).first()!!.isSave)
        assertFalse(repo.toggleSave(play(5), 1).first())
        assertFalse(repo.observeLocal(5, 1).first()!!.isSave)
        // An unsaved row is not listed as saved.
        assertTrue(repo.loadData().first().isEmpty())
    }

    @Test
    fun resumePositionIsUpserted() = runBlocking {
        repo.syncLocalFlow(IxdaTraLocal(ixdaTra = play(7), shortIndex = 3, shortSecond = 40)).first()
        // Writing the same play twice replaces index and second in one row, leaving one history
        // row.
        repo.syncLocalFlow(IxdaTraLocal(ixdaTra = play(7), shortIndex = 5, shortSecond = 12)).first()

        val rows = history()
        assertEquals(1, rows.size)
        assertEquals(5 to 12, rows[0].shortIndex to rows[0].shortSecond)
    }

    @Test
    fun aSavedEpisodeKeepsItsIndexWhenWatchingGoesOn() = runBlocking {
        repo.syncLocalFlow(IxdaTraLocal(ixdaTra = play(6), shortIndex = 1)).first()
        repo.toggleSave(play(6), 1).first()
        repo.syncLocalFlow(IxdaTraLocal(ixdaTra = play(6), shortIndex = 2, shortSecond = 9)).first()

        assertTrue(repo.observeLocal(6, 1).first()!!.isSave)
        // The saved list keeps index 1, while history moves on to episode 2 at 9 s.
        assertEquals(listOf(1), repo.loadData().first().map { it.shortIndex })
        assertEquals(listOf(2 to 9), history().map { it.shortIndex to it.shortSecond })
    }

    @Test
    fun unSaveKeepsHistoryRowsAndDeletesOthers() = runBlocking {
        val watched = repo.dao.insert(IxdaTraLocal(ixdaTra = play(8), isSave = true, isHistory = true))
        val onlySaved = repo.dao.insert(IxdaTraLocal(ixdaTra = play(9), isSave = true))

        // loadItem unsaves: a row that is also history stays, and a row that is only saved is
        // deleted.
        assertTrue(repo.loadItem(watched).first())
        assertTrue(repo.loadItem(onlySaved).first())

        assertTrue(repo.loadData().first().isEmpty())
        assertEquals(listOf(8L), history().map { it.ixdaTra!!.id })
        assertNull(repo.observeLocal(9, 0).first())
    }

    @Test
    fun episodeLockRowsAreWrittenAndRead() = runBlocking {
        episodes.insertEpisode(EpisodeLocal(ixdaTraId = 4, episodeIndex = 2, isReward = true)).first()
        // Inserted through the flow wrapper, so both insert paths are written.
        EpisodesInsertFlow(episodes, listOf(EpisodeLocal(ixdaTraId = 4, episodeIndex = 1, isSee = true)))().first()

        assertTrue(episodes.getEpisode(4, 2)!!.isReward)
        assertNull(episodes.getEpisode(4, 3))
        val stored = episodes.observeLocal(4).first()
        // Rows come back in episode index order, although 2 was inserted before 1.
        assertEquals(listOf(1, 2), stored.map { it.episodeIndex })
        assertTrue(stored[0].isSee && !stored[0].isReward)
    }
}
