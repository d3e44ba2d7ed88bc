package ui

import android.graphics.Color
import android.view.View
import app.network.setGradientBackground
import app.network.setPinkGradient

/** The selected (pink) and unselected (gray) rounded backgrounds of an option. */
object OptionBackgrounds {
    @JvmStatic
    fun applyExpanded(view: View, radius: Float) = view.setPinkGradient(radius)

    /**
     * Both grays are parsed on every call, the lighter color first.
     */
    @JvmStatic
    fun applyCollapsed(view: View, radius: Float) =
        view.setGradientBackground(intArrayOf(Color.parseColor("#9E9E9E"), Color.parseColor("#757575")), radius)
}
