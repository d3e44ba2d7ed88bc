package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random as KotlinRandom

/**
 * Every call reads the current thread's ThreadLocalRandom, so no shared generator is held.
 */
class ThreadLocalRandomSource : KotlinRandom() {
    /** The top bitCount bits of one int from the current thread's generator; 0 bits gives 0. */
    override fun nextBits(bitCount: Int): Int = impl().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)

    /**
     * The upper bound is exclusive and must exceed from, or nextInt throws.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    fun impl(): Random = ThreadLocalRandom.current()
}
