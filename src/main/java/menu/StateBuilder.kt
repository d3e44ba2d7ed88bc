package menu

/** Builds the state a screen restores from. */
interface StateBuilder {
    /**
     * The return type is non-null, so implementations cannot return null from Kotlin.
     */
    fun buildState(): Any
}
