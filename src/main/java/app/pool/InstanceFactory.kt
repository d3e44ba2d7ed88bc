package app.pool

/** Makes a pool's next instance. */
interface InstanceFactory {
    /**
     * Non-null: every call gives the pool an object.
     */
    fun newInstance(): Any
}
