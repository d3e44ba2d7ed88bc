package o0

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// DataStore's read states and store (internal in androidx.datastore.core), cut to what
// SwitchCollector's kinds 2 and 3 use.

/** A store's read state. */
sealed class State

/** The value read. */
class Data(@JvmField val value: Any?) : State()

/** The read failed with [readException]. */
class ReadException(@JvmField val readException: Throwable) : State()

/** The store is closed with [finalException] and reads no more. */
class Final(@JvmField val finalException: Throwable) : State()

/** Nothing read yet. */
object UnInitialized : State()

/** The store's in-memory cache of its current state. */
class StateCache {
    @JvmField
    val state = MutableStateFlow<State>(UnInitialized)

    fun currentState(): State = state.value
}

/** A store whose [inMemoryCache] caches what [read] last gave. */
class DataStoreImpl(private val read: suspend () -> Any?) {
    @JvmField
    val inMemoryCache = StateCache()
    private val lock = Mutex()

    /**
     * Other failures become a ReadException state, so this throws only on cancellation.
     */
    private suspend fun readState(): State = try {
        Data(read())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        ReadException(e)
    }

    companion object {
        /** Reads (under the store's lock when [requireLock]) and caches the data or the read's failure. */
        suspend fun readDataAndUpdateCache(store: DataStoreImpl, requireLock: Boolean) {
            // The read runs under the lock when requireLock is set, but the cache is written after
            // the lock is released.
            store.inMemoryCache.state.value = if (requireLock) store.lock.withLock { store.readState() } else store.readState()
        }
    }
}
