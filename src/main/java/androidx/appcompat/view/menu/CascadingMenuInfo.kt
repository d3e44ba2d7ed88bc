package androidx.appcompat.view.menu

/** One menu a cascading menu popup shows. */
class CascadingMenuInfo(@JvmField val menu: MenuBuilder)
