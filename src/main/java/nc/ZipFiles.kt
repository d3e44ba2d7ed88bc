package nc

import java.io.IOException
import okio.BufferedSource
import okio.Path
import okio.Path.Companion.toPath

/** Reading a zip archive's central directory. */
object ZipFiles {
    /** The archive's entries by path. */
    fun buildIndex(entries: List<ZipEntry>): Map<Path, ZipEntry> = entries.associateBy { it.canonicalPath }

    fun getHex(value: Int): String = "0x" + Integer.toHexString(value)

    /** One central directory record; ZIP64 extra fields replace the 32-bit local header offset. */
    fun readEntry(source: BufferedSource): ZipEntry {
        // Every central directory record starts with this signature. Anything else means the read
        // is misaligned.
        val signature = source.readIntLe()
        if (signature != 0x02014b50) throw IOException("bad zip: expected " + getHex(0x02014b50) + " but was " + getHex(signature))
        // Skips version made by and version needed, 2 bytes each.
        source.skip(4)
        val flags = source.readShortLe().toInt() and 0xffff
        // Bit 0 marks an encrypted entry, which is rejected.
        if (flags and 1 != 0) throw IOException("unsupported zip: general purpose bit flag=" + getHex(flags))
        // Skips compression method, time, date (2 bytes each) and CRC-32 (4 bytes).
        source.skip(10)
        // Masked so the value reads unsigned: 0xFFFFFFFF is 4294967295, not -1.
        val compressedSize = source.readIntLe().toLong() and 0xffffffffL
        val size = source.readIntLe().toLong() and 0xffffffffL
        val nameSize = source.readShortLe().toInt() and 0xffff
        val extraSize = source.readShortLe().toLong() and 0xffff
        val commentSize = source.readShortLe().toLong() and 0xffff
        // Skips disk number and internal attributes (2 bytes each) and external attributes (4
        // bytes).
        source.skip(8)
        var offset = source.readIntLe().toLong() and 0xffffffffL
        val name = source.readUtf8(nameSize.toLong())
        var extraLeft = extraSize
        // Each extra field starts with a 4-byte id and length header, so fewer than 4 bytes cannot
        // hold one.
        while (extraLeft >= 4) {
            val id = source.readShortLe().toInt() and 0xffff
            val length = source.readShortLe().toLong() and 0xffff
            // For example, extraSize 28 and a field of length 24 leave extraLeft at 0.
            extraLeft -= 4 + length
            var fieldLeft = length
            if (id == 1) {
                // ZIP64: only the fields that overflowed are present, in this order.
                for (overflowed in listOf(size == 0xffffffffL, compressedSize == 0xffffffffL)) {
                    if (overflowed && fieldLeft >= 8) {
                        source.skip(8)
                        fieldLeft -= 8
                    }
                }
                // The offset comes after any size fields, and only when the 32-bit one overflowed.
                if (offset == 0xffffffffL && fieldLeft >= 8) {
                    offset = source.readLongLe()
                    fieldLeft -= 8
                }
            }
            // Skips the rest of the field, so the next field header lines up.
            source.skip(fieldLeft)
        }
        // Skips a tail too short for a header. A length that overran makes extraLeft negative,
        // hence the clamp.
        source.skip(extraLeft.coerceAtLeast(0L))
        source.skip(commentSize)
        // Names are made absolute under "/", matching the keys buildIndex uses.
        return ZipEntry("/".toPath() / name, offset)
    }
}
