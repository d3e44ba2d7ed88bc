package loader

/** Holds the pager an accessibility action moves. */
class PagerHolder(@JvmField val pager: Any?)
