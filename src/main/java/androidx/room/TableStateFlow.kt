package androidx.room

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import state.ClosedState
import state.EmptyState
import state.ObservedState
import state.ReadyState
import state.TableState

/**
 * Wraps one state flow used in two modes. It holds either a TableState or an IntArray of per-table
 * counters, and each method assumes one mode.
 */
class TableStateFlow {
    // Holds either a TableState or an IntArray of per-table versions, depending on the constructor
    @JvmField
    val state: MutableStateFlow<Any>

    constructor() {
        // Starts empty, so the first updateState call always installs its argument.
        state = MutableStateFlow(EmptyState)
    }
    constructor(value: Int) {
        // One zeroed counter per table id, from 0 to value - 1.
        val versions = IntArray(value)
        state = MutableStateFlow(versions)
    }

    suspend fun collect(next: FlowCollector<Any>) {
        // StateFlow replays the current value to each new collector and never completes, so this
        // suspends until cancelled.
        return state.collect(next)
    }

    fun tableState(): TableState {
        // Valid only in TableState mode. In array mode the cast throws.
        return state.value as TableState
    }

    fun incrementVersions(tableIds: Set<Int>) {
        // Returning early skips update. A fresh array never equals the old one by reference, so an
        // empty set would otherwise still emit.
        if (tableIds.isEmpty()) {
            return
        }
        // update retries the lambda if another thread changed the value meanwhile, so the lambda
        // must stay free of side effects.
        state.update {
            val current = it as IntArray
            // Each listed table's counter goes up by one. For example, [0,2,5] with {1} becomes
            // [0,3,5]. Ids outside the array are ignored.
            IntArray(current.size) { index ->
                if (tableIds.contains(index)) {
                    current[index] + 1
                } else {
                    current[index]
                }
            }
        }
    }

    /**
     * Empty or closed state is always replaced, and a ready state is never replaced.
     */
    fun updateState(newState: TableState) {
        state.update {
            // Valid only in TableState mode. An IntArray here throws ClassCastException.
            when (val current = it as TableState) {
                EmptyState, is ClosedState -> {
                    newState
                }

                is ReadyState -> {
                    current
                }

                is ObservedState -> {
                    // check version
                    if (newState.version > current.version) {
                        // An equal version keeps the current state.
                        newState
                    } else {
                        // A lower version is dropped too, so an observed state only moves forward.
                        current
                    }
                }
            }
        }
    }
}
