package app.util.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class MiscUtilsTest {
    @Test
    fun rangeBitAndRequestChecks() {
        // Each region is compared from its own offset: bytes 1..2 match, but from 0 the first
        // bytes differ.
        assertTrue(MiscUtils.regionMatches(byteArrayOf(1, 2, 3), 1, byteArrayOf(9, 2, 3), 1, 2))
        assertFalse(MiscUtils.regionMatches(byteArrayOf(1, 2, 3), 0, byteArrayOf(9, 2, 3), 0, 2))
        // offset + count may reach the size exactly (8 + 2 = 10). 8 + 3 or a negative offset
        // throws.
        MiscUtils.checkOffsetAndCount(10, 8, 2)
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { MiscUtils.checkOffsetAndCount(10, 8, 3) }
        assertThrows(ArrayIndexOutOfBoundsException::class.java) { MiscUtils.checkOffsetAndCount(10, -1, 1) }
        // 64 is 2^6, so its index is 6. A value that is not a single bit, such as 3, throws.
        assertEquals(6, MiscUtils.bitToIndex(64))
        assertThrows(IllegalArgumentException::class.java) { MiscUtils.bitToIndex(3) }
        assertTrue(MiscUtils.permitsRequestBody("POST"))
        assertFalse(MiscUtils.permitsRequestBody("HEAD"))
        val error = assertThrows(NullPointerException::class.java) { checkNotNull(null, "no play %s", 7) }
        assertEquals("no play 7", error.message)
    }
}
