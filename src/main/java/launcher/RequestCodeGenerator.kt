package launcher

import kotlin.random.Random as RandomSource

object RequestCodeGenerator : () -> Int {
    // Random value in the range 65536..Int.MAX_VALUE.
    override fun invoke(): Int = RandomSource.nextInt(2147418112) + 65536
}
