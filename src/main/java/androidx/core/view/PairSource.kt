package androidx.core.view

/** A pair-building source: its kind ([kind]) picks the types and order of the pair. */
class PairSource(@JvmField val kind: Int)
