package app.favorite

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import app.collection.UiActionDispatcher
import androidx.room.util.performBlocking
import kotlinx.coroutines.flow.flow

/**
 * A cold flow that writes one episode row each time it is collected. Collecting it twice writes
 * twice.
 */
class EpisodeInsertFlow constructor(
    private val repo: EpisodeRepository, private val episode: EpisodeLocal
) {
    operator fun invoke() = flow {
        val dao = repo.episodeDao
        // The second flag is set for this write, unlike the reads that set the first.
        performBlocking(
            db = dao.__db,
            false,
            true,
            UiActionDispatcher(16, dao, episode)
        )
        // Emits true once the call returns; a thrown error skips it.
        emit(true)
    }
}
