package androidx.appcompat.app

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorListenerAdapter
import app.loader2.MultiCallback

/**
 * The end of an action-mode bar's fade-out (kind 2, for the [owner] callback whose source is the
 * delegate): the bar is hidden and its mode killed, the popup dismissed, and insets re-applied.
 */
class ActionModeFadeOutListener(private val owner: Any, private val kind: Int) : ViewPropertyAnimatorListenerAdapter() {
    override fun onAnimationEnd(view: View) {
        // Only kind 2 acts. For any other kind the end of the fade does nothing.
        if (kind != 2) return
        // The cast throws if owner is not a MultiCallback whose source is the delegate state.
        val delegate = (owner as MultiCallback).source as AppCompatDelegateState
        val bar = delegate.actionModeView ?: return
        bar.visibility = View.GONE
        val popup = delegate.actionModePopup
        if (popup != null) {
            // With a popup, dismissing it is enough. Insets are re-applied on the parent only when
            // the bar sits inline.
            popup.dismiss()
        } else if (bar.parent is View) {
            ViewCompat.requestApplyInsets(bar.parent as View)
        }
        bar.killMode()
        // Detaching the listener stops the finished animator from calling back again.
        delegate.fadeAnim?.setListener(null)
        delegate.fadeAnim = null
        delegate.subDecor?.let { ViewCompat.requestApplyInsets(it) }
    }
}
