package app.home

import app.ixdatra.remote.RemoteSource
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.onEmpty

class IxdaTraFlowCollector(
    private val viewModel: IxdaTraViewModel,
    private val channel: CancellableContinuation<List<ShortPlay>>
) {
    /**
     * The repository must be a RemoteSource, or the cast throws ClassCastException.
     */
    suspend fun collectShortPlays() {
        (viewModel.repository as RemoteSource).loadFeed(viewModel.maxConcurrency, 20)
            .onEmpty {
                // An empty feed still resumes the caller, with an empty list.
                channel.resume(emptyList()) {

                }
            }
            .collect {
                channel.resume(it) {

                }
            }
    }
}
