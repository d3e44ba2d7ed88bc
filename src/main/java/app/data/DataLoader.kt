package app.data

import androidx.core.util.Pools
import app.state.StateProvider

/** A pool of at most size objects; when it is empty, acquire builds a new one through provider. */
class DataLoader(size: Int, private val provider: StateProvider) : Pools.SynchronizedPool<Any>(size) {
    /**
     * This never returns null: an empty pool falls back to building a fresh object.
     */
    override fun acquire(): Any = super.acquire() ?: provider.buildState()
}
