package app.renvalor

import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.take
import kotlin.coroutines.resume

/**
 * Resumes the continuation with whether the play has stored episodes; take(1) means collect
 * resumes it at most once.
 */
class CheckStoredEpisodesJob(
    private val viewModel: RenvaLorViewModel,
    private val play: ShortPlay,
    private val continuation: CancellableContinuation<Boolean>,
) {

    suspend fun run() {
        viewModel
            .episodeRepo
            .observeLocal(play.id)
            .catch {
                // Resumes with false on failure, which the caller treats as "not stored" and so
                // starts preloading.
                continuation.resume(false)
            }
            .take(1)
            .collect {
                // Non-empty: episodes of this play are already stored
                continuation.resume(it.isNotEmpty())
            }
    }
}
