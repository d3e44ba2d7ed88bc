package app.render

import android.graphics.Canvas

/** Draws itself on a canvas; withEnabled gives the target to use once it is (dis)abled. */
interface RenderTarget {
    fun draw(canvas: Canvas): Boolean

    /**
     * May return another target; use the returned one, not this.
     */
    fun withEnabled(enabled: Boolean): RenderTarget
}
