package androidx.appcompat.app

import android.view.Menu
import android.view.Window

/**
 * The app-compat delegate's panel state: its window ([l]), whether it has an action bar ([F]), is
 * destroyed ([X]), and its open panels ([S]).
 */
class k0_2(@JvmField val l: Window) {
    @JvmField
    var F = false

    @JvmField
    var X = false

    @JvmField
    var S: Array<j0_2?>? = null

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
