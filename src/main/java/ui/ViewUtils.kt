package ui

import android.view.View
import app.network.getDimension
import app.network.hide
import app.network.show

/** View helpers as the callbacks call them. */
object ViewUtils {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    /** The dimension [id] in pixels. */
    @JvmStatic
    fun dimenPx(id: Int): Float = getDimension(id)
}
