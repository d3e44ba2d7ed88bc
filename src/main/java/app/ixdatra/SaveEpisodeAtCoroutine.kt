package app.ixdatra

import app.handlers.FlowErrorHandler
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.flow.catch

/**
 * Stores one episode record at index, marked isLeastOne; errors are caught by the handler.
 */
suspend fun PlayViewModel.saveEpisodeAt(item: ShortPlay, index: Int) {
    episodeRepo.insertEpisode(EpisodeLocal(ixdaTraId = item.id, index = index, isLeastOne = true))
        .catch(FlowErrorHandler(3, 6, null))
        .collect(SaveResultCollector.forEpisode)
}
