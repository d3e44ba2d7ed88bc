package app.common

import kotlinx.coroutines.flow.FlowCollector

/** Kind 5: hands each value on to the flow being built. */
class ContinuationCollector<T>(private val collector: FlowCollector<T>, private val kind: Int) : FlowCollector<T> {
    /**
     * Values are forwarded unchanged and in order, and the kind plays no part.
     */
    override suspend fun emit(value: T) = collector.emit(value)
}
