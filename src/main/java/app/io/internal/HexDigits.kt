package app.io.internal

/**
 * Any non-hex character, including whitespace, throws instead of being skipped.
 */
object HexDigits {
    /** The value of one hex digit, either case. */
    fun decode(c: Char): Int = when (c) {
        in '0'..'9' -> c - '0'
        in 'a'..'f' -> c - 'a' + 10
        in 'A'..'F' -> c - 'A' + 10
        else -> throw IllegalArgumentException("Unexpected hex digit: $c")
    }
}
