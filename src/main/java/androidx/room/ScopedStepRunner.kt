package androidx.room

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope is not used. Invoking this only runs step.run().
 */
class ScopedStepRunner(@JvmField val step: CoroutineStep) : suspend (CoroutineScope) -> Unit {
    /**
     * Any exception from the step propagates to the coroutine that invoked this.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        step.run()
    }
}
