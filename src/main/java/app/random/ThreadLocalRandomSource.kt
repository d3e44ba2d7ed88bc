package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * Every call reads the current thread's ThreadLocalRandom, so no shared generator is held.
 */
class ThreadLocalRandomSource : ib.a() {
    /**
     * The upper bound is exclusive and must exceed from, or nextInt throws.
     */
    override fun d(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun f(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)

    override fun g(): Random = ThreadLocalRandom.current()
}
