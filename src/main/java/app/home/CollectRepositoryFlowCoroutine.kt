package app.home

import com.bytedance.sdk.shortplay.api.ShortPlay.ShortPlayCategory
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.transform

/**
 * Coroutine chính để collect repository flow
 */
class CollectRepositoryFlowCoroutine(
    private val viewModel: IxdaTraViewModel,
    private val continuation: CancellableContinuation<List<ShortPlayCategory>>
) {
    /**
     * Suspends while collecting; the collector is given the continuation that receives the
     * category list.
     */
    suspend fun run() {
        // Gọi query để lấy dữ liệu
        val queryFlow = viewModel.repository.query(
            lifecycleSrc = true,
            shouldBlockWhenNetworkDown = true,
            condition = null
        )

        // Transform query thành flow data
        val dataFlow = queryFlow.transform { state ->
            emit(state.categories)
        }

        // Collect flow với callback
        dataFlow.collect(
            CategoryResultCollector(
                continuation = continuation
            )
        )
    }
}
