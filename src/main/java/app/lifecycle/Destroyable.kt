package app.lifecycle

/** Something that can be stopped and then released for good. */
interface Destroyable {
    /**
     * Called before destroy; the object may still be used after it.
     */
    fun stop()

    /**
     * Releases for good; the object is not to be used after this.
     */
    fun destroy()
}
