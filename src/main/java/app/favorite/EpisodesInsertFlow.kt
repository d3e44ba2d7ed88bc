package app.favorite

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import app.collection.UiActionDispatcher
import androidx.room.util.performBlocking
import kotlinx.coroutines.flow.flow

/**
 * A cold flow that writes the list on each collection. An empty list still emits true.
 */
class EpisodesInsertFlow constructor(
    private val repo: EpisodeRepository, private val episodes: List<EpisodeLocal>
) {
    operator fun invoke() = flow {
        val dao = repo.episodeDao
        // Writes the whole list in one call, not one call per episode.
        performBlocking(
            db = dao.__db,
            false,
            true,
            UiActionDispatcher(17, dao, episodes)
        )
        // Emits true once the call returns; a thrown error skips it.
        emit(true)
    }
}
