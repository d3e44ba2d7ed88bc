package androidx.appcompat.view.menu

import android.view.MenuItem

/**
 * The sub-menu switch a hovered item schedules (kind 0, posted by the popup's hover listener): it
 * closes the menu after the hovered one (nextInfo), then opens the item's sub-menu, keeping the
 * menus open.
 */
class SubMenuSwitch(listener: Any, private val nextInfo: CascadingMenuInfo?, private val item: MenuItem, private val menu: MenuBuilder, kind: Int) : Runnable {
    override fun run() {
        // Passing false closes only that menu and leaves the outer menus open.
        nextInfo?.menu?.close(false)
        // This is checked again at run time because the item may have changed while the switch
        // waited.
        if (item.isEnabled && item.hasSubMenu()) {
            menu.performItemAction(item, KEEP_OPEN_ON_SUBMENU_OPENED)
        }
    }

    private companion object {
        /** MenuBuilder's flag that keeps the menus open when a sub-menu opens. */
        const val KEEP_OPEN_ON_SUBMENU_OPENED = 4
    }
}
