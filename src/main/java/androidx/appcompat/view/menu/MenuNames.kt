package androidx.appcompat.view.menu

/** AppCompat's framework-menu wrapper of a support menu. */
typealias c0_2 = MenuWrapperICS

/** The support menu interface. */
typealias n_2 = androidx.core.internal.view.SupportMenu
