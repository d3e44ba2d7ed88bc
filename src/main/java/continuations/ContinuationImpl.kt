package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor

/** A continuation that resumes through its context's interceptor, asked once and kept. */
abstract class ContinuationImpl : Continuation<Any?> {
    private var intercepted: Continuation<Any?>? = null

    /**
     * With no interceptor in the context, this continuation itself is kept and returned. The
     * interceptor is asked only once.
     */
    fun intercepted(): Continuation<Any?> =
        intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this).also { intercepted = it }
}
