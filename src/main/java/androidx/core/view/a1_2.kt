package androidx.core.view

import android.view.View

/** ViewCompat's animator entry. */
object a1_2 {
    /** The property animator of [view]. */
    @JvmStatic
    fun a(view: View?): ViewPropertyAnimatorCompat = ViewCompat.animate(view!!)
}
