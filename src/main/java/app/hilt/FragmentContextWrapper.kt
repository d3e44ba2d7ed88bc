package app.hilt

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment

/** The context a fragment's views are inflated with, tied to that fragment. */
class FragmentContextWrapper(base: Context?, @JvmField val fragment: Fragment) : ContextWrapper(base) {
    /**
     * The inflater's context becomes the base, so the wrapper keeps that context's theme and
     * resources.
     */
    constructor(inflater: LayoutInflater, fragment: Fragment) : this(inflater.context, fragment)
}
