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
 * The app-compat delegate's panel state: its window ([l]), whether it has an action bar ([F]), is
 * destroyed ([X]), and its open panels ([S]); and its support action mode ([u]) with its bar ([v]) or
 * popup ([w]), shown by [x], the bar's fade ([y]), the activity told of it ([n]) and the sub-decor ([A]).
 */
class k0_2(@JvmField val l: Window) {
    @JvmField
    var F = false

    @JvmField
    var X = false

    @JvmField
    var S: Array<j0_2?>? = null

    @JvmField
    var u: ActionMode? = null

    @JvmField
    var v: ActionBarContextView? = null

    @JvmField
    var w: PopupWindow? = null

    @JvmField
    var x: Runnable? = null

    @JvmField
    var y: ViewPropertyAnimatorCompat? = null

    @JvmField
    var n: AppCompatCallback? = null

    @JvmField
    var A: ViewGroup? = null

    private var backCallback: OnBackInvokedCallback? = null

    /**
     * Keeps back (API 33+) registered exactly while an action mode or a panel is open: back ends the
     * action mode, else closes the open panels.
     */
    fun F() {
        if (Build.VERSION.SDK_INT < 33) return
        val wanted = u != null || S?.any { it != null } == true
        val dispatcher = l.onBackInvokedDispatcher
        val registered = backCallback
        if (wanted && registered == null) {
            val callback = OnBackInvokedCallback { u?.finish() ?: S?.filterNotNull()?.forEach { p(it, true) } }
            dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback)
            backCallback = callback
        } else if (!wanted && registered != null) {
            dispatcher.unregisterOnBackInvokedCallback(registered)
            backCallback = null
        }
    }

    /** Tells the window callback that a panel closed, unless this delegate is destroyed. */
    fun n(featureId: Int, panel: j0_2?, menu: Menu?) {
        val closedMenu = menu ?: panel?.h
        if (closedMenu != null && !X) {
            l.callback?.onPanelClosed(featureId, closedMenu)
        }
    }

    /** Closes [panel]: drops it from the open panels and, with [doCallback], reports it closed. */
    fun p(panel: j0_2, doCallback: Boolean) {
        S = S?.map { if (it === panel) null else it }?.toTypedArray()
        if (doCallback) {
            n(panel.a, panel, null)
        }
    }
}
