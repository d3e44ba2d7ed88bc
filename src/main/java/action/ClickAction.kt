package action

/** The exit choices of the rate dialog: each closes the app's activities. */
interface ClickAction {
    /**
     * Each of the three exit choices maps to one of these methods.
     */
    fun finishAllActivities()

    fun finishActivityStack()

    fun finishActivityTask()
}
