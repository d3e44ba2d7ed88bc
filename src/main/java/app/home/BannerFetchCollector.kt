package app.home

import app.ixdatra.remote.RemoteSource
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.onEmpty

class BannerFetchCollector(
    private val viewModel: IxdaTraViewModel,
    private val channel: CancellableContinuation<List<ShortPlay>>
) {
    suspend fun fetch() {
        (viewModel.repository as RemoteSource).loadFeed(viewModel.maxConcurrency, 10)
            .onEmpty {
                // An empty feed falls back to the cached banner section (key -3), or an empty
                // list, so the loader still resumes.
                emit(viewModel.categoryItems[-3L].orEmpty())
            }
            .collect {
                channel.resume(it) {

                }
            }
    }

}
