package app.ixdatra

import app.handlers.FlowErrorHandler
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.flow.catch

/**
 * Stores a first-episode record (index 0, more to come) for the play; errors go to the handler
 * instead of ending the caller.
 */
suspend fun PlayViewModel.saveEpisode(drama: ShortPlay) {
    episodeRepo.insertEpisode(
        EpisodeLocal(ixdaTraId = drama.id, index = 0, hasMore = true))
        .catch(FlowErrorHandler(3, 5, null))
        .collect(SaveResultCollector.forPlay)
}
