package androidx.appcompat.view.menu

/** One menu a cascading menu popup shows (b). */
class g_2(@JvmField val b: MenuBuilder)
