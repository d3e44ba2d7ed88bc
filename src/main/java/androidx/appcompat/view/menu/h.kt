package androidx.appcompat.view.menu

import android.os.Handler
import android.os.Looper

/** A cascading menu popup's hover state: f posts the delayed sub-menu switches, h holds the menus showing, outermost first. */
class h {
    @JvmField
    val f = Handler(Looper.getMainLooper())

    @JvmField
    val h = ArrayList<g_2>()
}
