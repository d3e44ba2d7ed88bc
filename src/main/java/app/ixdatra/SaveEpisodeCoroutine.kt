package app.ixdatra

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Stores a first-episode record (index 0, seen, not locked) for the play; errors go to the handler
 * instead of ending the caller.
 */
suspend fun PlayViewModel.saveEpisode(drama: ShortPlay) {
    episodeRepo.insertEpisode(
        EpisodeLocal(ixdaTraId = drama.id, episodeIndex = 0, isSee = true))
        .catch(LogErrorLambda(3, null) as suspend FlowCollector<Boolean>.(Throwable) -> Unit)
        .collect(BooleanSink.ZERO as FlowCollector<Boolean>)
}
