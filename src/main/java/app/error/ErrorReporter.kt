package app.error

import app.state.CollectionState
import kotlinx.coroutines.flow.MutableStateFlow

/** Where a flow's catch handler puts the error: the screen's state becomes a failure with it. */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable, state: MutableStateFlow<*>, value: Any?) {
        // The cast is unchecked: state must really hold CollectionState values, or its readers
        // fail later.
        @Suppress("UNCHECKED_CAST")
        (state as MutableStateFlow<CollectionState<Any>>).value = CollectionState(value, error)
    }
}
