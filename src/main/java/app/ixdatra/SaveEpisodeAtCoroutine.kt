package app.ixdatra

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Stores one episode record at index, locked (isReward) until a rewarded ad unlocks it; errors are caught by the handler.
 */
suspend fun PlayViewModel.saveEpisodeAt(item: ShortPlay, index: Int) {
    episodeRepo.insertEpisode(EpisodeLocal(ixdaTraId = item.id, episodeIndex = index, isReward = true))
        .catch(LogErrorLambda(3, null) as suspend FlowCollector<Boolean>.(Throwable) -> Unit)
        .collect(BooleanSink.ONE as FlowCollector<Boolean>)
}
