package app.ixdatra

import app.handlers.ContinuationCollector
import app.handlers.ContinuationErrorHandler
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * Completes cont through the collector or error handler; cont must be resumed exactly once or the
 * waiting caller stays suspended.
 */
suspend fun PlayViewModel.loadEpisodes(
    item: ShortPlay,
    cont: CancellableContinuation<Boolean>
) {
    episodeRepo.observeLocal(item.id)
        .catch(ContinuationErrorHandler(cont, null, 4) as suspend FlowCollector<List<*>>.(Throwable) -> Unit)
        .collect(ContinuationCollector(cont, 4))

}
