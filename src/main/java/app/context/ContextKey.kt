package app.context

import androidx.fragment.app.o0_2

/** Hears a fragment's state change. */
interface ContextKey {
    /**
     * The state may be null, and implementations must allow for it.
     */
    fun onStateChanged(state: o0_2?)
}
