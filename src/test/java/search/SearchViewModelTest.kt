package search

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.search.SearchViewModel
import app.ixdatra.remote.RemoteSource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Before
import android.app.Application
import com.bytedance.sdk.shortplay.api.PSSDK
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    @Before
    fun initSdk() {
        val done = CompletableFuture<Boolean>()
        PSSDK.init(RuntimeEnvironment.getApplication()) { ok, _ -> done.complete(ok) }
        // Fails when the SDK reports a failed init or doesn't answer within 10 s.
        assertTrue(done.get(10, TimeUnit.SECONDS))
        PSSDK.setContentLanguages(listOf("en")) // an earlier test may have left another language
    }

    /**
     * Retries block in 50 ms slices, idling the main looper between tries, until it gives non-null
     * or 20 s pass. A null result or any exception counts as not done.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking {
        withTimeout(20_000) {
            var result: T? = null
            while (result == null) {
                ShadowLooper.idleMainLooper()
                result = runCatching { withTimeout(50) { block() } }.getOrNull()
            }
            result
        }
    }

    @Test
    fun emptyQueryShowsRecommendedThenTrending() {
        val vm = SearchViewModel(RemoteSource())
        val items = await { vm.suggest.first { it.value != null }.value!! }
        assertEquals(SuggestHeaderType.RECOMMEND, items[0])
        assertEquals(SearchViewModel.RECOMMENDED.size, (items[1] as List<*>).size)
        assertEquals(SuggestHeaderType.TRENDING, items[2])
        assertTrue(items.size > 3)
    }

    @Test
    fun queryPagesToTheEndAndNoHitIsEmpty() {
        val vm = SearchViewModel(RemoteSource())
        vm.search("a")
        val first = await { vm.search.first { it.value != null }.value!! }
        assertEquals(20, first.size)
        assertTrue(first.all { p -> p.title.contains("a", true) || p.tags.any { it.name.contains("a", true) } })
        assertFalse(vm.searchDataState)
        var size = first.size
        // Each loadMore must grow the list, or the await below times out.
        while (!vm.searchDataState) {
            vm.loadMore()
            size = await { vm.search.first { (it.value?.size ?: 0) > size }.value!!.size }
        }
        // Past the end, loadMore adds nothing; this is checked at once, with no wait.
        vm.loadMore()
        assertEquals(size, vm.search.value.value!!.size)

        vm.search("zzzz no such drama")
        assertEquals(emptyList<Any>(), await { vm.search.first { it.value != null }.value!! })
        // A search with no hit also counts as the end.
        assertTrue(vm.searchDataState)
    }
}
