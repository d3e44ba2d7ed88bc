package app.home

import app.ixdatra.remote.RemoteSource
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.onEmpty
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * Bridges a repository flow to a suspended caller. Each emitted list resumes the continuation.
 */
class BannerFlowCollector(
    private val viewModel: IxdaTraViewModel,
    private val channel: CancellableContinuation<List<ShortPlay>>
) {
    suspend fun collectBanners() {
        val remoteRepository = viewModel.repository as RemoteSource
        // Random page (1 or 2), 20 items per page
        remoteRepository.loadPage(Random.nextInt(1..2), 20)
            .onEmpty {
                // Resuming with an empty list keeps the waiting caller from suspending forever
                // when the page has no items.
                channel.resume(emptyList()) {

                }
            }
            .collect {
                channel.resume(it) {

                }
            }
    }

}
