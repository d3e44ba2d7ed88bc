package menu

/** Builds the state a screen restores from. */
interface MenuCallback {
    fun buildState(): Any
}
