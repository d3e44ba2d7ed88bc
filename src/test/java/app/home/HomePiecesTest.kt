package app.home

import app.ixdatra.remote.RemoteSource
import app.ixdatra.remote.fetch
import com.bytedance.sdk.shortplay.api.PSSDK
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HomePiecesTest {
    /** The repository's category query reaches the waiting caller as the server's categories. */
    @Test
    fun collectingTheRepositoryHandsOnTheServersCategories() = runBlocking {
        val done = CompletableFuture<Boolean>()
        PSSDK.init(RuntimeEnvironment.getApplication()) { ok, _ -> done.complete(ok) }
        assertTrue(done.get(10, TimeUnit.SECONDS))
        val viewModel = IxdaTraViewModel(RemoteSource())
        // The continuation is handed to the coroutine under test, which resumes it with the
        // categories. launch makes that coroutine a child of runBlocking, so the wait and the work
        // share one thread.
        val categories = suspendCancellableCoroutine { continuation ->
            launch { CollectRepositoryFlowCoroutine(viewModel, continuation).run() }
        }
        val expected = RemoteSource().fetch(3).first().value!!
        // A non-empty list, so the id comparison below cannot pass on two empty lists.
        assertTrue(expected.isNotEmpty())
        assertEquals(expected.map { it.id }, categories.map { it.id })
    }
}
