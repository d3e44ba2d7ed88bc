package androidx.appcompat.view.menu

/** AppCompat's menu item under its minified name. */
typealias p_2 = MenuItemImpl
