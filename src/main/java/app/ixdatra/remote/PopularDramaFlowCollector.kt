package app.ixdatra.remote

import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine

class PopularDramaFlowCollector(private val pageNum: Int,private val pageSize: Int) {
    // Up to three attempts; a failed attempt resumes with null, the last one with the error.
    suspend fun collect(collector: FlowCollector<PSSDK.FeedListLoadResult<ShortPlay>>) {
        // One counter is shared by every attempt's listener, which reads it when a failure
        // arrives.
        val attemptCounter: Ref.IntRef = Ref.IntRef().apply { element = 1 }

        while (attemptCounter.element <= 3) {
            val result = suspendCancellableCoroutine<PSSDK.FeedListLoadResult<ShortPlay>?> { continuation ->
                PSSDK.requestPopularDrama(
                    pageNum,
                    pageSize,
                    FeedListContinuationListener(
                        attemptCounter,
                        continuation
                    )
                )
            }

            if (result != null) {
                collector.emit(result)
                return
            }

            // Increment only after the suspension resumes, so the listener always sees the number
            // of the attempt it served.
            attemptCounter.element++
        }
    }
}
