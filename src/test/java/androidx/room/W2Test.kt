package androidx.room

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test
import state.ClosedState
import state.EmptyState
import state.ObservedState
import state.ReadyState

class W2Test {
    @Test
    fun countsInvalidatedTablesOnce() {
        val versions = w_2(3)
        versions.c(setOf(1, 2, 7))
        versions.c(setOf(1))
        versions.c(emptySet())
        assertArrayEquals(intArrayOf(0, 2, 1), versions.a_4.value as IntArray)
    }

    @Test
    fun keepsTheNewestStateUntilItIsFinal() {
        val cache = w_2()
        val v2 = ObservedState(2)
        cache.d(v2)
        cache.d(ObservedState(1))
        assertSame(v2, cache.b())
        val failed = ClosedState(3)
        cache.d(failed)
        assertSame(failed, cache.b())
        val final = ReadyState(4)
        cache.d(final)
        cache.d(ObservedState(9))
        assertSame(final, cache.b())
        assertSame(EmptyState, w_2().b())
    }
}
