package androidx.appcompat.widget

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.n_2
import androidx.appcompat.view.menu.p_2

/** AppCompat's menu item hover listener under its minified names: c on enter, l on exit. */
interface o2_2 : MenuItemHoverListener {
    fun c(menu: n_2, item: p_2)

    fun l(menu: n_2, item: p_2)

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) = c(menu, item as p_2)

    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) = l(menu, item as p_2)
}
