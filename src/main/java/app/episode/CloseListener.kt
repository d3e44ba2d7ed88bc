package app.episode

/** What the episode sheet tells its player: it closed, or an episode (0-based) is to play. */
interface CloseListener {
    /**
     * The sheet closed, and no episode index comes with this call.
     */
    fun onClosed()

    /** unlocked: the episode's block was unlocked by an earned reward first. */
    fun onEpisodeSelected(index: Int, unlocked: Boolean)
}
