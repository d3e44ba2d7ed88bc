package app.player.overlay

/**
 * A control view laid over a player page (the For You card, the player overlay): the save icon
 * follows the stored state, and a tap on the video toggles the controls.
 */
interface OverlayControlView {
    fun setBookmarked(bookmark: Boolean)

    /**
     * Called on a tap on the video: hidden controls show, shown ones hide.
     */
    fun toggleControls()
}
