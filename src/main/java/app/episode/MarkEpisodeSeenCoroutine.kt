package app.episode

import app.detail.FlowCatchAction
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class MarkEpisodeSeenCoroutine(
    private val viewModel: IxdaTraViewModel,
    private val play: ShortPlay,
    private val episodeIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stores a seen record for the given episode index; failures are caught before reaching
        // the collector.
        viewModel.repository.insertEpisode(
            EpisodeLocal(
                collectionId = play.id,
                episodeIndex = episodeIndex,
                isSee = true
            )
        ).catch(FlowCatchAction(3, 4, null))
            .collect(EpisodeResultCollector.SEEN)
    }
}
