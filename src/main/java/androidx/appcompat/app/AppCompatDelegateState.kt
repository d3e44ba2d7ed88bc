package androidx.appcompat.app

import android.os.Build
import android.view.Menu
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ActionBarContextView
import androidx.core.view.ViewPropertyAnimatorCompat

/**
 * The app-compat delegate's panel state: its window, whether it has an action bar, is destroyed,
 * and its open panels; and its support action mode with its bar or popup, shown by
 * [showActionModePopup], the bar's fade, the activity told of it and the sub-decor.
 */
class AppCompatDelegateState(@JvmField val window: Window) {
    @JvmField
    var hasActionBar = false

    @JvmField
    var isDestroyed = false

    @JvmField
    var panels: Array<PanelState?>? = null

    @JvmField
    var actionMode: ActionMode? = null

    @JvmField
    var actionModeView: ActionBarContextView? = null

    @JvmField
    var actionModePopup: PopupWindow? = null

    @JvmField
    var showActionModePopup: Runnable? = null

    @JvmField
    var fadeAnim: ViewPropertyAnimatorCompat? = null

    @JvmField
    var appCompatCallback: AppCompatCallback? = null

    @JvmField
    var subDecor: ViewGroup? = null

    /**
     * This is non-null exactly while a back callback is registered with the window's dispatcher.
     */
    private var backCallback: OnBackInvokedCallback? = null

    /**
     * Keeps back (API 33+) registered exactly while an action mode or a panel is open: back ends the
     * action mode, else closes the open panels.
     */
    fun updateBackInvokedCallbackState() {
        // OnBackInvokedDispatcher exists only from API 33, so older devices skip this.
        if (Build.VERSION.SDK_INT < 33) return
        // A panels array that holds only nulls counts as no open panel.
        val wanted = actionMode != null || panels?.any { it != null } == true
        val dispatcher = window.onBackInvokedDispatcher
        val registered = backCallback
        // Registering only when none is held keeps it to one callback. Repeated calls in the same
        // state do nothing.
        if (wanted && registered == null) {
            // Back finishes the action mode if there is one. Only without an action mode does it
            // close every open panel, with callbacks.
            val callback = OnBackInvokedCallback { actionMode?.finish() ?: panels?.filterNotNull()?.forEach { closePanel(it, true) } }
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
            backCallback = callback
        } else if (!wanted && registered != null) {
            dispatcher.unregisterOnBackInvokedCallback(registered)
            backCallback = null
        }
    }

    /** Tells the window callback that a panel closed, unless this delegate is destroyed. */
    fun callOnPanelClosed(featureId: Int, panel: PanelState?, menu: Menu?) {
        // An explicit menu wins over the panel's own. With neither, nothing is reported.
        val closedMenu = menu ?: panel?.menu
        if (closedMenu != null && !isDestroyed) {
            window.callback?.onPanelClosed(featureId, closedMenu)
        }
    }

    /** Closes [panel]: drops it from the open panels and, with [doCallback], reports it closed. */
    fun closePanel(panel: PanelState, doCallback: Boolean) {
        // Panels match by identity, so only this exact slot is nulled. The array is replaced
        // rather than edited in place, and it stays null if it was null.
        panels = panels?.map { if (it === panel) null else it }?.toTypedArray()
        if (doCallback) {
            callOnPanelClosed(panel.featureId, panel, null)
        }
    }
}
