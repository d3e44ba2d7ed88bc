package app.favorite

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import app.ixdatra.db.PlayIdQuery
import androidx.room.util.performBlocking
import kotlinx.coroutines.flow.flow

class SeasonEpisodesFlow constructor(
    private val repo: EpisodeRepository, private val id: Long?
) {
    operator fun invoke() = flow {
        val dao = repo.episodeDao
        // Reads with the first flag set and the second unset, then casts to a list.
        val output = performBlocking(
            db = dao.__db,
            true,
            false,
            PlayIdQuery(id, 1),
        ) as List<EpisodeLocal>
        // Emits the whole list once per collection.
        emit(output)
    }
}
