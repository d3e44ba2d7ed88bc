package app.ixdatra.remote

import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

internal class NewDramaFlowCollector(
    private val pageNum: Int,
    private val pageSize: Int
) {
    // Up to three attempts; a failed attempt resumes with null, the last one with the error.
    suspend fun collect(collector: FlowCollector<PSSDK.FeedListLoadResult<ShortPlay>>) {
        var attempt = 1
        while (attempt <= 3) {
            // A fresh IntRef per attempt hands the listener this attempt's number; later
            // increments of attempt do not change it.
            val result = suspendCancellableCoroutine<PSSDK.FeedListLoadResult<ShortPlay>?> { continuation ->
                PSSDK.requestNewDrama(
                    pageNum, pageSize, FeedListContinuationListener(attemptCounter = Ref.IntRef().apply {
                        element = attempt
                    }, continuation)
                )
            }
            // A null result means this attempt failed without an error; the loop tries again, and
            // after the third null nothing is emitted.
            if (result != null) {
                collector.emit(result)
                return
            }
            attempt++
        }
    }
}
