package app.io

/** An immutable run of bytes; utf8 keeps the string they were encoded from, if any. */
class ByteSequence(val data: ByteArray) {
    /**
     * Null means no source string is kept, so data is the only form.
     */
    var utf8: String? = null
}
