package launcher

import kotlin.random.Random

/**
 * The bound 2147418112 is Int.MAX_VALUE − 65536 + 1, so the sum reaches Int.MAX_VALUE but never
 * overflows.
 */
object RequestCodeGenerator : () -> Int {
    // Random value in the range 65536..Int.MAX_VALUE.
    override fun invoke(): Int = Random.nextInt(2147418112) + 65536
}
