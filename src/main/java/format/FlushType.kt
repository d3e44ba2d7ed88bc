package format

/** The line wrapper's pending flush codes 1 (WRAP), 2 (SPACE) and 3 (EMPTY) as kinds 0 to 2. */
object FlushType {
    /**
     * For example, WRAP 1 gives kind 0 and EMPTY 3 gives kind 2. Codes outside 1..3 fall outside
     * 0..2.
     */
    fun kind(flushType: Int): Int = flushType - 1
}
