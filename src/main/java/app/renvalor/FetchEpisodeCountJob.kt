package app.renvalor

import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.catch
import kotlin.coroutines.resume

class FetchEpisodeCountJob(
    private val viewModel: RenvaLorViewModel,
    private val play: ShortPlay,
    private val continuation: CancellableContinuation<Boolean>,
) {

    suspend fun run() {
        viewModel
            .episodeRepo
            .getEpisodes(play.id)
            .catch {
                // Resumes with false on failure, which the caller treats as "not stored" and so
                // starts preloading.
                continuation.resume(false)
            }
            .collect {
                // Non-empty: episodes of this play are already stored
                continuation.resume(it.isNotEmpty())
            }
    }
}
