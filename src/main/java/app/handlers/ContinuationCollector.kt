package app.handlers

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.FlowCollector

/** Resumes cont once with whether the first emitted list holds anything (kind 4: stored episodes). */
class ContinuationCollector(private val cont: CancellableContinuation<Boolean>, private val kind: Int) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // Only the first emission resumes. Later ones find the continuation finished and are
        // ignored, since a second resume would throw.
        if (cont.isActive) cont.resume(value.isNotEmpty())
    }
}

/** Ends the wait of cont when the flow fails: nothing stored is assumed (kind 4). */
class ContinuationErrorHandler(
    private val cont: CancellableContinuation<Boolean>,
    private val unused: Any?,
    private val kind: Int,
) : suspend (FlowCollector<List<*>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<*>>, error: Throwable) {
        println(error.message)
        // The same guard applies: a failure after a result, or after cancellation, does not resume
        // again.
        if (cont.isActive) cont.resume(false)
    }
}
