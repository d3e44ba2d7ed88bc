package h1

/** A zip archive's end of central directory: entry count (a), directory offset (b), comment length (c). */
class f_2(val a: Long, val b: Long, val c: Int)
