package app.network

/** Told when a load is called off; its other outcomes come through LoadCallback. */
interface LoadingListener {
    /**
     * Empty by default, so implementers override it only when cancellation matters to them.
     */
    fun onCancelled() {}
}
