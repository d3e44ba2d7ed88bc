package app.callback

/** The exit dialog's listener: the user chose to leave the app. */
interface ActionCallback {
    /**
     * This interface has no cancel counterpart; it reports only the exit choice.
     */
    fun onExit()
}
