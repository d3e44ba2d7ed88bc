package app.renvalor

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.take
import kotlin.coroutines.resume

class LoadCurrentEpisodesJob(
    private val viewModel: RenvaLorViewModel,
    private val continuation: CancellableContinuation<List<EpisodeLocal>>,
) {

    suspend fun run() {
        viewModel
            .episodeRepo
            .observeLocal(
                viewModel.ixdaTra?.id
            ).catch {
                // On error the caller gets an empty list, so nothing is updated rather than the
                // failure propagating.
                continuation
                    .resume(listOf())
            }.take(1).collect {
                continuation
                    .resume(it)
            }
    }
}
