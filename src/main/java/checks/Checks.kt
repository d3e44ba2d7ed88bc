package checks

/** Precondition checks. */
object Checks {
    /** Throws IllegalStateException unless [expression] holds. */
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
