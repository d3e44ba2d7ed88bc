package androidx.appcompat.app

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import app.loader2.MultiCallback

/**
 * The end of an action-mode bar's fade-out (kind 2, for the [owner] callback whose source is the
 * delegate): the bar is hidden and its mode killed, the popup dismissed, and insets re-applied.
 */
class y_2(private val owner: Any, private val kind: Int) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        if (kind != 2) return
        val delegate = (owner as MultiCallback).source as k0_2
        val bar = delegate.v ?: return
        bar.visibility = View.GONE
        val popup = delegate.w
        if (popup != null) {
            popup.dismiss()
        } else if (bar.parent is View) {
            ViewCompat.requestApplyInsets(bar.parent as View)
        }
        bar.killMode()
        delegate.y?.setListener(null)
        delegate.y = null
        delegate.A?.let { ViewCompat.requestApplyInsets(it) }
    }
}
