package app.ixdatra.remote

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.base.CodedException
import com.bytedance.sdk.shortplay.api.PSSDK
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The remote repository against the content-server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteSourceTest {
    private val remote = RemoteSource()

    @Before
    fun initSdk() {
        val done = CompletableFuture<Boolean>()
        PSSDK.init(RuntimeEnvironment.getApplication()) { ok, _ -> done.complete(ok) }
        assertTrue(done.get(10, TimeUnit.SECONDS))
    }

    @Test
    fun pagesAndCategoriesComeFromTheServer() = runBlocking {
        val page = remote.loadFeed(1, 3).first()
        // The page must be non-empty and hold no more than 3 plays.
        assertTrue(page.size in 1..3)
        val categories = remote.fetch(3).first().value!!
        assertTrue(categories.isNotEmpty())
        val category = categories[0].id
        val inCategory = remote.getDramasByCategories(listOf(category), emptyList(), 1, 50).first().dataList
        assertTrue(inCategory.isNotEmpty())
    }

    @Test
    fun aFailedRequestEndsTheFlowWithTheServersCode() = runBlocking {
        // first() rethrows the flow's failure, and runCatching turns it into a value.
        val error = runCatching { remote.getDramaPage(0, 10).first() }.exceptionOrNull()
        // The SDK reports a failed feed request with code -1.
        assertEquals(-1, (error as CodedException).errorCode)
    }
}
