package androidx.room

/** A step that ScopedStepRunner runs in a coroutine. */
fun interface CoroutineStep {
    /**
     * The step suspends in the caller's coroutine, and ScopedStepRunner hands it no scope.
     */
    suspend fun run()
}
