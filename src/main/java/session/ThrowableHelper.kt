package session

/** Attaches a later failure to the first one. */
object ThrowableHelper {
    fun addSuppressed(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)
}
