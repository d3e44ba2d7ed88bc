package app.loader2

import android.app.Activity
import androidx.datastore.preferences.protobuf.ByteString
import com.facebook.FacebookException
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.nio.channels.FileChannel
import java.nio.file.Files
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey
import o4.RegistryEntry
import z3.DecodeHelper
import z3.DecodeJob
import z3.FetcherReadyCallback
import observer.LayoutObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class Loader2PiecesTest {
    @Test
    fun escapesBytesCStyle() {
        val bytes = ByteString.copyFrom(byteArrayOf('a'.code.toByte(), '"'.code.toByte(), '\n'.code.toByte(), 0, -1))
        // The quote and newline are escaped with a backslash, 0 becomes \000, and -1 is read
        // unsigned, 255, as octal \377.
        assertEquals("a\\\"\\n\\000\\377", LanguageNameMapper.escapeBytes(bytes))
    }

    @Test
    fun eventNamesMustBeShortAndPlain() {
        // An underscore and a space are accepted. A leading hyphen and a 41-character name are
        // refused with FacebookException.
        LanguageNameMapper.validateEventName("level_up 2")
        assertTrue(runCatching { LanguageNameMapper.validateEventName("-x") }.exceptionOrNull() is FacebookException)
        assertTrue(runCatching { LanguageNameMapper.validateEventName("x".repeat(41)) }.exceptionOrNull() is FacebookException)
    }

    @Test
    fun synchronizedLazyComputesOnce() {
        var runs = 0
        val lazy = LanguageNameMapper.synchronizedLazy { ++runs }
        assertEquals(1, lazy.value)
        // The second read still gives 1, so the block ran once.
        assertEquals(1, lazy.value)
    }

    @Test
    fun layoutListenerIsRegisteredOncePerActivity() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        LanguageNameMapper.registerLayoutListener(activity)
        // Observers are kept by activity.hashCode().
        val observer = LayoutObserver.observers[activity.hashCode()] as LayoutObserver
        // A second registration must keep the same observer, which is still tracking.
        LanguageNameMapper.registerLayoutListener(activity)
        assertTrue(observer === LayoutObserver.observers[activity.hashCode()] && observer.isTracking.get())
        LanguageNameMapper.unregisterLayoutListener(activity)
        assertFalse(observer.isTracking.get() || LayoutObserver.observers.containsKey(activity.hashCode()))
    }

    @Test
    fun aDisabledObserverClassSkipsRegisteringAndUnregistering() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        CrashShieldHandler.enable()
        // Reporting a throwable for LayoutObserver while crash shielding is on disables that
        // class. Register and unregister then do nothing.
        CrashShieldHandler.handleThrowable(IllegalStateException("crashed"), LayoutObserver::class.java)
        try {
            LanguageNameMapper.registerLayoutListener(activity)
            LanguageNameMapper.unregisterLayoutListener(activity)
            assertFalse(LayoutObserver.observers.containsKey(activity.hashCode()))
        } finally {
            // Reset and disabled in finally, so the disabled class does not leak into other tests.
            CrashShieldHandler.reset()
            CrashShieldHandler.disable()
        }
    }

    @Test
    fun registryListsFittingResourceClassesOnceInBucketOrder() {
        val registry = ActionDispatcher(11)
        registry.getOrCreateList("gif").add(RegistryEntry(InputStream::class.java, String::class.java))
        registry.getOrCreateList("bitmap").add(RegistryEntry(Any::class.java, Integer::class.java))
        registry.getOrCreateList("bitmap").add(RegistryEntry(File::class.java, Long::class.javaObjectType))
        registry.getOrCreateList("gif").add(RegistryEntry(InputStream::class.java, String::class.java))
        // With data ByteArrayInputStream and resource Any, the result is [String, Integer]. The
        // gif entry fits, and although it was added twice it is listed once. The bitmap Any entry
        // fits too. The File entry does not fit. The order follows the order the buckets were
        // created.
        assertEquals(listOf(String::class.java, Integer::class.java), registry.findRegisteredTypes(ByteArrayInputStream::class.java, Any::class.java))
    }

    @Test
    fun fileLockIsTakenOnceOnTheLckFile() {
        val dir = Files.createTempDirectory("lock").toFile()
        // The lock file is the path plus ".lck", here app.db.lck.
        val lock = ActionDispatcher(File(dir, "app.db").path)
        lock.lockFile()
        val channel = lock.payload as FileChannel
        // A second call must keep the first channel, not open a new one.
        lock.lockFile()
        assertSame(channel, lock.payload)
        assertTrue(File(dir, "app.db.lck").exists())
    }

    @Test
    fun fetchedDataIsCachedFirstOrHandedOnAndStaleFetchesAreIgnored() {
        val events = ArrayList<String>()
        val fetcher = object : DataFetcher<Any> {
            override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Any>) {}
            override fun cleanup() {}
            override fun cancel() {}
            override fun getDataClass() = Any::class.java
            override fun getDataSource() = DataSource.REMOTE
        }
        val callback = object : FetcherReadyCallback {
            override fun reschedule(reason: Int) { events += "reschedule $reason" }
            override fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key?) { events += "ready $data" }
            override fun onDataFetcherFailed(attemptedKey: Key?, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource) { events += "failed ${e.message}" }
        }
        val load = ModelLoader.LoadData(ObjectKey("url"), fetcher)
        // With DATA caching, ready data is kept as dataToCache and the callback gets a reschedule,
        // not the data.
        val cached = DecodeJob(DecodeHelper(DiskCacheStrategy.DATA), callback).apply { activeLoadData = load }
        ActionDispatcher(0, load, cached).onDataReady("bytes")
        assertEquals("bytes", cached.dataToCache)
        val direct = DecodeJob(DecodeHelper(DiskCacheStrategy.NONE), callback).apply { activeLoadData = load }
        // With NONE, ready data goes straight to onDataFetcherReady.
        ActionDispatcher(0, load, direct).onDataReady("bytes")
        ActionDispatcher(0, load, direct).onLoadFailed(Exception("gone"))
        // A LoadData whose key differs from the job's active one is stale: it must record no
        // event.
        ActionDispatcher(0, ModelLoader.LoadData(ObjectKey("old"), fetcher), direct).onDataReady("stale")
        // Exactly three events: the cached fetch's reschedule, then the direct fetch's data and
        // its failure.
        assertEquals(listOf("reschedule 2", "ready bytes", "failed gone"), events)
    }
}
