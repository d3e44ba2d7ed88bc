package androidx.appcompat.view.menu

/** AppCompat's menu under its minified name. */
typealias n_2 = MenuBuilder
