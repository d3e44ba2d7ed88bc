package app.favorite

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import app.ixdatra.db.EpisodeQuery
import androidx.room.util.performBlocking
import kotlinx.coroutines.flow.flow

class EpisodeSearchFlow constructor(
    private val repo: EpisodeRepository, private val id: Long?, val number: Int
) {
    /**
     * Runs the lookup when collected and emits the one result, or null when nothing matches.
     */
    operator fun invoke() = flow {
        val dao = repo.episodeDao
        // The first flag marks a read, the second is unset, unlike the writes elsewhere.
        val output = performBlocking(
            db = dao.__db,
            true,
            false,
            EpisodeQuery(id, number),
        ) as EpisodeLocal?
        emit(output)
    }
}
