package threadstate

/** A state a thread-checked holder keeps. */
interface ThreadState

/** The states such a holder starts from. */
enum class ThreadStates : ThreadState {
    /**
     * Kind-26 SavedStateHolder targets start from this state.
     */
    INITIAL,
}
