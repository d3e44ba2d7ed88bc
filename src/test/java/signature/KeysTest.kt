package signature

import com.bumptech.glide.load.Key
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import java.security.MessageDigest

class KeysTest {
    private fun digest(key: Key): ByteArray =
        MessageDigest.getInstance("SHA-256").also { key.updateDiskCacheKey(it) }.digest()

    @Test
    fun objectKeyComparesAndDigestsItsObject() {
        assertEquals(ObjectKey("a"), ObjectKey("a"))
        assertEquals(ObjectKey("a").hashCode(), ObjectKey("a").hashCode())
        assertNotEquals(ObjectKey("a"), ObjectKey("b"))
        // ObjectKey(42) feeds the bytes of "42", its string form, to the digest.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest("42".toByteArray()), digest(ObjectKey(42)))
        // The empty key writes nothing, so its digest is SHA-256 of no input.
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(), digest(EmptySignature.EMPTY_KEY))
    }
}
