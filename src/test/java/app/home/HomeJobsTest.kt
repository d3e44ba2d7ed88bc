package app.home

import android.app.Application
import app.ixdatra.remote.RemoteSource
import app.ixdatra.remote.fetch
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.common.util.HelperUtil
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeJobsTest {
    @Before
    fun initSdk() {
        val done = CompletableFuture<Boolean>()
        PSSDK.init(RuntimeEnvironment.getApplication()) { ok, _ -> done.complete(ok) }
        assertTrue(done.get(10, TimeUnit.SECONDS))
        PSSDK.setContentLanguages(listOf("en"))
    }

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

    /** Rows: the banner, then each category with dramas in the server's order, then For You and hot picks. */
    @Test
    fun rowsComeFromTheCatalogueInOrder() {
        val vm = IxdaTraViewModel(RemoteSource())
        val rows = await { vm.categories.first { it.value != null }.value!! }
        val categories = runBlocking { RemoteSource().fetch(3).first().value!! }.map { it.id }
        val keys = rows.map { (it as Pair<*, *>).first }
        assertEquals(listOf(FieldViewType.BANNER_TYPE), keys.take(1))
        assertEquals(categories.filter { it in keys } + listOf(-2L, -1L), keys.drop(1))
        assertTrue(rows.all { ((it as Pair<*, *>).second as List<*>).all { item -> item is ShortPlay } })
        // The row pulled up under the banner is the first category, and the filter's list holds each category once.
        assertEquals(categories[0], HelperUtil.idResizeViewBelowBanner)
        assertEquals(HelperUtil.listCategoryHelper.size, HelperUtil.listCategoryHelper.map { it.id }.toSet().size)
    }
}
