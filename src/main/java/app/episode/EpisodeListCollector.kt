package app.episode

import episode.EpisodeDisplay
import app.state.CollectionState
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector

class EpisodeListCollector(
    private val kind: Int,
    private val viewModel: IxdaTraViewModel,
    private val episodes: ArrayList<EpisodeDisplay>
) : FlowCollector<Any?> {

    /**
     * Kind 0 merges stored local episodes into the prebuilt list; any other kind republishes the
     * list unchanged once the Boolean cast succeeds.
     */
    override suspend fun emit(result: Any?) {
        when (kind) {
            0 -> {
                val episodeLocal = result as List<EpisodeLocal>
                val updatedEpisodes = ArrayList<EpisodeDisplay>(episodes.size)

                // Output keeps the order and size of the prebuilt list. An episode with no
                // local record gets seen and reward both false, and the first match wins
                // on duplicate indexes.
                for (episode in episodes) {
                    val match = episodeLocal.find { it.episodeIndex == episode.index }
                    val updated = EpisodeDisplay(
                        episode.index,
                        episode.isSelect,
                        episode.isComplete,
                        match?.isSee ?: false,
                        match?.isReward ?: false
                    )
                    updatedEpisodes.add(updated)
                }
                viewModel.mutableEpisodes.value =
                    CollectionState(updatedEpisodes)
            }
            else -> {
                result as Boolean
                viewModel.mutableEpisodes.value =
                    CollectionState(episodes)
            }
        }
    }
}
