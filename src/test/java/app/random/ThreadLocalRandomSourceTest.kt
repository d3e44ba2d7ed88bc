package app.random

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// kotlin.random.Random looks up android.os.Build when it loads, so it needs Android.
@RunWith(RobolectricTestRunner::class)
class ThreadLocalRandomSourceTest {
    @Test
    fun drawsWithinTheGivenBounds() {
        val random = ThreadLocalRandomSource()
        repeat(200) {
            // nextInt and nextLong exclude the upper bound. nextBits(4) gives 0 to 15. The
            // nextDouble check is a closed range, so it also accepts 1.0.
            assertTrue(random.nextInt(5, 9) in 5..8)
            assertTrue(random.nextLong(-3L, 0L) in -3L..-1L)
            assertTrue(random.nextBits(4) in 0..15)
            assertTrue(random.nextDouble() in 0.0..1.0)
        }
    }
}
