package app.renvalor

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.flow.catch

/**
 * Stores the episode before index as unlocked: index 4 writes episode 3 with isReward false.
 */
class UnlockPreviousEpisodeJob(
    private val viewModel: RenvaLorViewModel,
    private val play: ShortPlay,
    private val index: Int,
) {

    suspend fun run() {
        viewModel
            .episodeRepo
            .insertEpisode(
                EpisodeLocal(
                    ixdaTraId = play.id,
                    episodeIndex = index - 1,
                    isReward = false
                )
            ).catch {
            }.collect {
            }
    }
}
