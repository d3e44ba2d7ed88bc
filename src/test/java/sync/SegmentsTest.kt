package sync

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class SegmentsTest {
    @Test
    fun factoryLinksSegmentsAndCancellationEmptiesOne() {
        val first = SegmentFactory(0L, null)
        val second = SegmentFactoryAlt(1L, first)
        assertSame(first, second.prev)
        assertEquals(1L, second.id)

        second.waiter = "waiting"
        runBlocking {
            // The handler is called directly with a null cause; resume(Unit) then lets runBlocking
            // return.
            suspendCancellableCoroutine { cont -> OnCancellation(second, cont, 1)(null); cont.resume(Unit) }
        }
        assertNull(second.waiter)
        assertTrue(second.cancelled)
    }
}
