package app.base

/** What a Task's success listener does with the task's result. */
fun interface TaskResultCallback {
    /**
     * The result is untyped and may be null, so implementations must check and cast it.
     */
    fun invoke(result: Any?)
}
