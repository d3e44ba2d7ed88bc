package app.favorite

import androidx.room.util.performBlocking
import app.ixdatra.db.EpisodeQuery
import app.ixdatra.db.EpisodeDao
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

/** Episode rows (locks: isReward, seen marks: isSee) through the episode DAO. */
class EpisodeRepository(val episodeDao: EpisodeDao) {

    /** The stored episodes of play id, by episode index. */
    fun observeLocal(id: Long?): Flow<List<EpisodeLocal>> =
        SeasonEpisodesFlow(this, id)().flowOn(Dispatchers.IO)

    /** The stored episode of play id at index, or null; read at once. */
    fun getEpisode(id: Long?, index: Int): EpisodeLocal? =
        performBlocking(episodeDao.__db, true, false, EpisodeQuery(id, index)) as EpisodeLocal?

    fun insertEpisode(episode: EpisodeLocal): Flow<Boolean> =
        EpisodeInsertFlow(this, episode)().flowOn(Dispatchers.IO)
}
