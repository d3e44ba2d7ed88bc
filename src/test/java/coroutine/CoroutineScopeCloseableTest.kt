package coroutine

import kotlinx.coroutines.Job
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutineScopeCloseableTest {
    @Test
    fun closeCancelsTheScopesJob() {
        val job = Job()
        // use() calls close(), which must cancel the job passed in.
        CoroutineScopeCloseable(job).use { }
        assertTrue(job.isCancelled)
    }
}
