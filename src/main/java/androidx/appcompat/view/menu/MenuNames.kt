package androidx.appcompat.view.menu

/** AppCompat's framework-menu wrapper of a support menu. */
typealias c0_2 = MenuWrapperICS
