package p2

/** The value a combined flow last emitted; any type. */
typealias c_2 = Any
