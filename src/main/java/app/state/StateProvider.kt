package app.state

/** Builds the objects of a pool (buildState) and clears what it holds (reset). */
interface StateProvider {
    /**
     * Implementations may leave this empty, as WorkerTaskLibraryKinds does.
     */
    fun reset()

    fun buildState(): Any
}
