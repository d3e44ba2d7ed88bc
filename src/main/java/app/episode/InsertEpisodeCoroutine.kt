package app.episode

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

class InsertEpisodeCoroutine(
    private val viewModel: IxdaTraViewModel,
    private val play: ShortPlay
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stores episode index 0 of this play unlocked; failures are caught before reaching the
        // collector.
        viewModel.repo.insertEpisode(
            EpisodeLocal(
                ixdaTraId = play.id,
                episodeIndex = 0,
                isReward = false
            )
        ).catch { }
            .collect { }
    }
}
