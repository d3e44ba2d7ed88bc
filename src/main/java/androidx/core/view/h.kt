package androidx.core.view

/** A pair-building source: its kind ([a_4]) picks the types and order of the pair. */
class h(@JvmField val a_4: Int)
