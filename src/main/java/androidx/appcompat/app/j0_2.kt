package androidx.appcompat.app

import androidx.appcompat.view.menu.MenuBuilder

/** An app-compat panel: its feature id ([a]) and its menu ([h]). */
class j0_2(@JvmField val a: Int) {
    @JvmField
    var h: MenuBuilder? = null
}
