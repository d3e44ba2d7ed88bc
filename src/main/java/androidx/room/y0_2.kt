package androidx.room

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope is not used. Invoking this only runs b.f().
 */
class y0_2(@JvmField val b: l1) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        b.f()
    }
}
