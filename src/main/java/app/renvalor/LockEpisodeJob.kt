package app.renvalor

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.flow.catch

/**
 * Stores the episode at index as needing a reward, which isNeedBlock then blocks.
 */
class LockEpisodeJob(
    private val viewModel: RenvaLorViewModel,
    private val play: ShortPlay,
    private val index: Int,
) {

    /**
     * index is stored as given; the detail listener's store lookups are 0-based.
     */
    suspend fun run() {
        // Errors from the insert are swallowed; the episode is stored as rewarded, and a failed
        // write leaves no trace.
        viewModel
            .episodeRepo
            .insertEpisode(
                EpisodeLocal(
                    ixdaTraId = play.id,
                    episodeIndex = index,
                    isReward = true
                )
            ).catch {
            }.collect {
            }
    }
}
