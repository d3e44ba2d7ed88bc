package androidx.room

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertSame
import org.junit.Test
import state.ClosedState
import state.EmptyState
import state.ObservedState
import state.ReadyState

class TableStateFlowTest {
    @Test
    fun countsInvalidatedTablesOnce() {
        // Id 7 lies outside the three slots and is skipped. Slot 1 is bumped by two calls and slot
        // 2 by one, which gives [0, 2, 1].
        val versions = TableStateFlow(3)
        versions.incrementVersions(setOf(1, 2, 7))
        versions.incrementVersions(setOf(1))
        versions.incrementVersions(emptySet())
        assertArrayEquals(intArrayOf(0, 2, 1), versions.state.value as IntArray)
    }

    @Test
    fun keepsTheNewestStateUntilItIsFinal() {
        val cache = TableStateFlow()
        val v2 = ObservedState(2)
        cache.updateState(v2)
        // Version 1 is older than the stored v2, so it is dropped.
        cache.updateState(ObservedState(1))
        assertSame(v2, cache.tableState())
        val failed = ClosedState(3)
        cache.updateState(failed)
        assertSame(failed, cache.tableState())
        val final = ReadyState(4)
        cache.updateState(final)
        // Once a ReadyState is stored, even a newer ObservedState no longer replaces it.
        cache.updateState(ObservedState(9))
        assertSame(final, cache.tableState())
        assertSame(EmptyState, TableStateFlow().tableState())
    }
}
