package o0

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

// DataStore's read states and store (internal in androidx.datastore.core) under their obfuscated
// names, cut to what SwitchCollector's kinds 2 and 3 use.

/** A store's read state. */
sealed class y0_2

/** Data: the value read, [b]. */
class c_2(@JvmField val b: Any?) : y0_2()

/** ReadException: the read failed with [b]. */
class r0_2(@JvmField val b: Throwable) : y0_2()

/** Final: the store is closed with [finalException] and reads no more. */
class p0_2(@JvmField val finalException: Throwable) : y0_2()

/** UnInitialized: nothing read yet. */
object z0_2 : y0_2()

/** The store's in-memory cache; [b] is its current state. */
class StateCache {
    @JvmField
    val state = MutableStateFlow<y0_2>(z0_2)

    fun b(): y0_2 = state.value
}

/** DataStoreImpl: [h] caches what [read] last gave. */
class o0_2(private val read: suspend () -> Any?) {
    @JvmField
    val h = StateCache()
    private val lock = Mutex()

    private suspend fun readState(): y0_2 = try {
        c_2(read())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        r0_2(e)
    }

    companion object {
        /** readDataAndUpdateCache: reads (under the store's lock when [requireLock]) and caches the data or the read's failure. */
        suspend fun e(store: o0_2, requireLock: Boolean) {
            store.h.state.value = if (requireLock) store.lock.withLock { store.readState() } else store.readState()
        }
    }
}
