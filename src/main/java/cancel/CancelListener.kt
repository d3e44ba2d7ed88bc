package cancel

/** Told when an operation is cancelled. */
interface CancelListener {
    /**
     * Takes no arguments, so a listener shared by several operations cannot tell which was
     * cancelled.
     */
    fun onCancel()
}
