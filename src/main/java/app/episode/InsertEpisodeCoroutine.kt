package app.episode

import app.detail.FlowCatchAction
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class InsertEpisodeCoroutine(
    private val viewModel: IxdaTraViewModel,
    private val play: ShortPlay
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Records a reward for episode index 0 of this play; failures go to the catch action
        // instead of the collector.
        viewModel.repository.insertEpisode(
            EpisodeLocal(
                collectionId = play.id,
                episodeIndex = 0,
                isReward = true
            )
        ).catch(FlowCatchAction(3, 3, null))
            .collect(EpisodeResultCollector.REWARD)
    }
}
