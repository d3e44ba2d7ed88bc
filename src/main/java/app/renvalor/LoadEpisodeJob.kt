package app.renvalor

import app.state.CollectionState
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/** Publishes the stored row of the episode (its saved flag drives the save icon). */
class LoadEpisodeJob(
    private val viewModel: RenvaLorViewModel,
    private val play: ShortPlay,
    private val index: Int,
) {
    suspend fun run() {
        // Keeps collecting, so later changes to the row are published again; an error ends
        // collection quietly.
        viewModel.localRepository.observeLocal(play.id, index).catch { }.collect {
            // With no stored row yet, a new one for this episode stands in.
            viewModel.episodesMutable.value = CollectionState(it ?: IxdaTraLocal(ixdaTra = play, shortIndex = index))
        }
    }
}
