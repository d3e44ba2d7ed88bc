package androidx.core.view

import android.view.View

/** ViewCompat's insets entry. */
object p0_2 {
    /** Asks for a new dispatch of window insets to [view]. */
    @JvmStatic
    fun c(view: View?) = ViewCompat.requestApplyInsets(view!!)
}
