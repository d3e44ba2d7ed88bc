package app.episode

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * A coroutine body that saves one episode of the play as locked (isReward true) through the view
 * model's repository. It returns once the insert flow completes, and scope is not used.
 */
class LockEpisodeCoroutine(
    private val viewModel: IxdaTraViewModel,
    private val play: ShortPlay,
    private val episodeIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stores the given episode index locked until a reward; failures are caught before reaching
        // the collector.
        viewModel.repo.insertEpisode(
            EpisodeLocal(
                ixdaTraId = play.id,
                episodeIndex = episodeIndex,
                isReward = true
            )
        ).catch { }
            .collect { }
    }
}
