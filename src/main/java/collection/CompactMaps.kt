package collection

/** AndroidX's array-backed hash map. */
typealias CompactArrayMap = androidx.collection.ArrayMap<Any?, Any?>

/** AndroidX's simple array map (no Map interface). */
typealias CompactMap = androidx.collection.SimpleArrayMap<Any?, Any?>
