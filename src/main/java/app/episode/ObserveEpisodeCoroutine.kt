package app.episode

import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.take
import kotlin.coroutines.resume

class ObserveEpisodeCoroutine(
    private val viewModel: IxdaTraViewModel,
    private val play: ShortPlay,
    private val source: CancellableContinuation<Boolean>
) : suspend (CoroutineScope) -> Unit {

    /**
     * Resumes source once: whether episodes of the play are stored (false on failure).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repo
            .observeLocal(play.id)
            .catch { source.resume(false) }
            .take(1).collect { source.resume(it.isNotEmpty()) }
    }
}
