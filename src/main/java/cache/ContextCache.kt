package cache

import android.content.Context

/** Holds a context for a callback of the given kind. */
class ContextCache(@JvmField val context: Context, @JvmField val kind: Int)
