package enumentries

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.math.RoundingMode
import java.util.concurrent.TimeUnit

class EnumEntriesTest {
    @Test
    fun listsTheEntriesAndSurvivesSerialization() {
        val entries = EnumEntriesList(TimeUnit.values())
        assertEquals(TimeUnit.values().toList(), entries)
        // Index 2 follows TimeUnit's declaration order: NANOSECONDS, MICROSECONDS, MILLISECONDS.
        assertEquals(2, entries.indexOf(TimeUnit.MILLISECONDS))
        // The cast to List<Any> lets contains accept a constant from a different enum.
        assertFalse((entries as List<Any>).contains(RoundingMode.HALF_UP))
        // TimeUnit has 7 constants, indices 0 to 6, so 7 is out of range.
        assertTrue(runCatching { entries[7] }.exceptionOrNull() is IndexOutOfBoundsException)
        val bytes = ByteArrayOutputStream().also { ObjectOutputStream(it).writeObject(entries) }.toByteArray()
        val copy = ObjectInputStream(ByteArrayInputStream(bytes)).readObject()
        assertTrue(copy is EnumEntriesList<*>)
        // The deserialized list must equal the original.
        assertEquals(entries, copy)
    }
}
