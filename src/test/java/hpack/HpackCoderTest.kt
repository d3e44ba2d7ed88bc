package hpack

import okhttp3.internal.http2.Header
import okio.Buffer
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.IOException

class HpackCoderTest {
    private fun reader(hex: String) = HpackCoder(Buffer().write(hex.decodeHex()))

    @Test
    fun readsAHeaderBlockIntoTheDynamicTable() {
        // RFC 7541 C.4.1: literal with incremental indexing, name :authority (index 1), Huffman value.
        val coder = reader("418cf1e3c2e5f23a6ba0ab90f4ff")
        // 0x41: the top bits 01 mark a literal with incremental indexing, and the low six bits,
        // masked by 63, give name index 1.
        val first = (coder.padding as okio.BufferedSource).readByte().toInt() and 0xff
        // getName counts from 0, so HPACK index 1 is position 0.
        val name = coder.getName(coder.readInt(first, 63) - 1)
        val value = coder.readByteString()
        assertEquals(":authority", name.utf8())
        assertEquals("www.example.com", value.utf8())
        coder.insertEntry(Header(name, value))
        // Index 62 is the newest dynamic entry.
        assertEquals(":authority", coder.getName(61).utf8())
        // An entry's size is name + value + 32, so 10 + 15 + 32 = 57.
        assertEquals(57, coder.byteCount)
        // RFC 7541 C.1.2: 1337 with a 5-bit prefix.
        assertEquals(1337, reader("9a0a").readInt(31, 31))
    }

    @Test(expected = IOException::class)
    fun evictsTheOldestEntryWhenTheTableIsFull() {
        val coder = reader("")
        // Each one-letter entry costs 1 + 1 + 32 = 34, so 80 holds two, and the third insert drops
        // "a".
        coder.maxTableSize = 80
        coder.insertEntry(Header("a", "1"))
        coder.insertEntry(Header("b", "2"))
        coder.insertEntry(Header("c", "3"))
        assertEquals("c", coder.getName(61).utf8())
        assertEquals("b", coder.getName(62).utf8())
        // This index is past the 61 static entries and the two dynamic ones, so the read must
        // throw IOException.
        coder.getName(63)
    }

    @Test
    fun wrapsALineThatWouldCrossTheColumnLimit() {
        val out = StringBuilder()
        val wrapper = HpackCoder(out, "  ")
        wrapper.append("val x =")
        // A pending space at indent level 2; the next word is too long for the line.
        wrapper.byteCount = 2
        wrapper.stackEntriesCount = 2
        wrapper.append("y".repeat(95))
        assertEquals("val x =\n    " + "y".repeat(95), out.toString())
        wrapper.byteCount = 2
        wrapper.append("z")
        wrapper.flush(2)
        assertEquals("val x =\n    " + "y".repeat(95) + " z", out.toString())
    }
}
