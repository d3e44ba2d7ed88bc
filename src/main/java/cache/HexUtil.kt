package cache

/** Hex text of SHA-256 digests. */
object HexUtil {
    /** The lowercase hex digits. */
    @JvmField
    val HEX_DIGITS = "0123456789abcdef".toCharArray()

    /** The shared buffer for one SHA-256 digest in hex (64 characters); lock it while in use. */
    @JvmField
    val SHA_256_CHARS = CharArray(64)
}
