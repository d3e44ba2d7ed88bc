package app.adapter

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController
import android.view.accessibility.AccessibilityNodeInfo
import android.webkit.WebView

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.PanelState
import androidx.appcompat.app.AppCompatDelegateState
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.core.view.WindowInsetsControllerState
import androidx.core.view.ContentInfoPayload
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewpager2.widget.ViewPager2

import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments
import action.ClickAction
import ads.AdResultCallback
import bundle.BindingBundleParts
import bundle.BindingBundle
import bundle.LoadState
import cache.ContextCache
import crashshield.CrashGuard
import db.CategoryListType
import db.EpisodeListType
import app.ixdatra.db.LocalDataSource
import db.TagListType
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.facebook.appevents.AppEventsLogger
import androidx.room.driver.SupportSQLiteConnection
import com.bumptech.glide.load.Options
import encoder.FileEncoder
import episode.EpisodeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import factory.ModelFactory
import com.airbnb.lottie.network.LottieNetworkFetcher
import app.home.HomeFragment
import loader.PagerHolder
import loader.ViewModelFactoryHelper
import log.TraceLogger
import mapper.ValueMapper
import menu.StateBuilder
import model.ImageHeaderReader
import model.Request
import model.RequestImpl
import model.RequestOptions
import model.ResourcePool
import app.network.LoadingListener
import node.BindingNode
import app.ads.callbacks.AppPrefs
import presenter.PlatformContentInfo
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.SQLiteStatement
import app.state.CollectionState
import stream.EndOfStreamException
import app.state.LoadCallback
import webview.WebViewFactory

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieResult
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.facebook.appevents.PendingEvents
import com.facebook.appevents.EventAccumulator
import com.facebook.FacebookSdk
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.gson.Gson
import com.nlbn.ads.util.AdResult

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import kotlin.jvm.internal.ClassReference

import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface

/**
 * Shared implementation of many small callbacks; [kind] selects the behaviour and [delegate] holds its state.
 */
class MultiAdapter(@JvmField val delegate: Any?, @JvmField var kind: Int) : MenuPresenter.Callback, androidx.core.view.ContentInfoBuilder, AccessibilityViewCommand, ValueMapper, ImageHeaderReader, FileEncoder, LoadingListener, LoadCallback, WebViewFactory, SQLiteDriver, ClickAction, ModelFactory, StateBuilder {

    constructor(kind: Int) : this(createDefaultDelegate(kind), kind) {
    }

    /**
     * Takes a read-only copy of the cache's map, so later changes to the cache are not seen.
     */
    constructor(cache: LottieFileCache) : this(Collections.unmodifiableMap(HashMap<Any?, Any?>(cache.map as HashMap<Any?, Any?>)), 9) {
    }

    constructor(openHelper: SupportSQLiteOpenHelper) : this(openHelper, 24) {
    }

    constructor(context: Context) : this(ContextCache(context, 0), 7) {
    }

    constructor(cache: LottieFileCache, fetcher: LottieNetworkFetcher) : this(cache, 0) {
    }

    /**
     * API 30 and above use the WindowInsetsControllerState holder bound to the view; older versions use LottieFileCache.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) WindowInsetsControllerState(view, 4)
            .also { it.view = view } else LottieFileCache(
            view, 4
        ), 4
    ) {
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory) : this(
        ViewModelFactoryHelper(store, factory, CreationExtras.Empty), 5
    ) {
    }

    constructor(controller: WindowInsetsController) : this(
        WindowInsetsControllerState(null, 4).also { it.controller = controller }, 4
    ) {
    }

    constructor(data: ClipData, source: Int) : this(ContentInfo.Builder(data, source), 3) {
    }

    companion object {
        @JvmStatic
        fun obtainCollectionItem(index: Int,span: Int,column: Int,columnSpan: Int,isHeader: Boolean,isSelected: Boolean): MultiAdapter {
            return MultiAdapter(
                AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    index,
                    span,
                    column,
                    columnSpan,
                    isHeader,
                    isSelected
                ), 21
            )
        }

        // Kinds created from a bare number build their own state holder.
        private fun createDefaultDelegate(kind: Int): Any {
            return when (kind) {
                12 -> ResourcePool(7)
                14 -> LinkedHashSet<Any?>()
                22 -> AtomicInteger(0)
                23 -> Bundle()
                else -> HashMap<Any?, Any?>()
            }
        }
    }

    @Throws(IOException::class)
    override fun readBigEndianShort(): Int {
        // Reads two bytes high byte first, so 0x12 then 0x34 gives 0x1234 (4660). Either read
        // throws EndOfStreamException at end of stream, so a lone trailing byte is never returned.
        return (this.readByte().toInt() shl 8) or this.readByte().toInt()
    }

    override fun apply(input: Any?): Any? {
        when (kind) {
            8 -> {
                val elements = input as Array<*>
                // Exactly two elements are required. Any other size throws before any cast is
                // made.
                if (elements.size != 2) {
                    throw IllegalArgumentException(("Array of size 2 expected but got " + elements.size))
                }
                val first = elements[0]
                val second = elements[1]
                // The element order of the pair depends on the source's kind.
                return when ((delegate as androidx.core.view.PairSource).kind) {
                    8, 9, 11, 13, 15, 18, 20 -> Pair(
                        (second as Int?),
                        (first as String?)
                    )
                    21 -> Pair(
                        (first as InterstitialAd?),
                        (second as NativeAd?)
                    )
                    22 -> Pair(
                        (first as AppOpenAd?),
                        (second as NativeAd?)
                    )
                    else -> Pair(
                        (first as AdResult?),
                        (second as AdResult?)
                    )
                }
            }
        }
        // Every kind except 8 wraps the input in a one-element array and forwards it to the
        // callback's adapter.
        return ((delegate as AdResultCallback).adapter as MultiAdapter).apply(arrayOf(input))
    }

    override fun setLinkUri(uri: Uri?) {
        (delegate as ContentInfo.Builder).setLinkUri(uri)
    }

    override fun build(): ContentInfoPayload {
        return ContentInfoPayload(PlatformContentInfo((delegate as ContentInfo.Builder).build()))
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        // Only the root menu reports the opening to the window callback, and only while the
        // delegate's flags allow it. The result is true either way.
        if (menu === menu.rootMenu) {
            if ((delegate as AppCompatDelegateState).hasActionBar) {
                val callback = (delegate as AppCompatDelegateState).window.callback
                if (callback != null && !(delegate as AppCompatDelegateState).isDestroyed) {
                    callback.onMenuOpened(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR, menu)
                }
            }
        }
        return true
    }

    override fun createWebView(view: WebView): WebViewProviderBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebViewProviderBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).createWebView(view)
        ) as WebViewProviderBoundaryInterface
    }

    override fun buildState(): Any {
        return BindingBundle(
            (delegate as BindingBundleParts).tabs as BindingNode,
            (delegate as BindingBundleParts).list as BindingNode,
            (delegate as BindingBundleParts).empty as BindingNode,
            (delegate as BindingBundleParts).loading as BindingNode,
            (delegate as BindingBundleParts).header as LoadState,
            (delegate as BindingBundleParts).footer as LoadState,
            (delegate as BindingBundleParts).factory as ViewModelFactoryHelper
        )
    }

    @Throws(IOException::class)
    override fun readInto(length: Int,buffer: ByteArray): Int {
        var total = 0
        var count = 0
        // A single read may return fewer bytes than asked, so keep reading until length bytes
        // arrive or the stream ends.
        while (total < length) {
            count = (delegate as InputStream).read(buffer, total, length - total)
            if (count == -1) {
                break
            }
            total += count
        }
        // End of stream throws only when nothing was read; a partial fill returns its short count.
        // A length of 0 returns 0 without reading.
        if (total == 0 && count == -1) {
            throw EndOfStreamException()
        }
        return total
    }

    override fun finishAllActivities() {
        // The counter goes up even when the fragment has no activity and nothing is finished.
        AppPrefs.setRateBackAppShowCount(AppPrefs.getRateBackAppShowCount() + 1)
        (delegate as Fragment).activity?.finishAffinity()
    }

    override fun finishActivityStack() {
        AppPrefs.setRateBackAppShowCount(AppPrefs.getRateBackAppShowCount() + 1)
        (delegate as HomeFragment).activity?.finishAffinity()
    }

    override fun getStatics(): StaticsBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (delegate as WebViewProviderFactoryBoundaryInterface).getStatics()
        ) as StaticsBoundaryInterface
    }

    override fun setFlags(flags: Int) {
        (delegate as ContentInfo.Builder).setFlags(flags)
    }

    override fun getSupportedFeatures2(): Array<String> {
        return (delegate as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    @Throws(IOException::class)
    override fun readByte(): Short {
        val n = (delegate as InputStream).read()
        if (n != -1) {
            // The byte is returned as 0..255, never negative, because -1 is checked first.
            return n.toShort()
        }
        throw EndOfStreamException()
    }

    override fun finishActivityTask() {
        AppPrefs.setRateBackAppShowCount(AppPrefs.getRateBackAppShowCount() + 1)
        (delegate as HomeFragment).activity?.finishAffinity()
    }

    @Synchronized
    fun flushEvents(events: PendingEvents?) {
        val isCrashing = CrashGuard.isCrashing(events)
        var entries: Set<Map.Entry<com.facebook.appevents.AccessTokenAppIdPair, List<com.facebook.appevents.AppEvent>>>? = null
        if (!isCrashing) {
            try {
                entries = events!!.events.entries
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(events, th)
            }
        }
        // Events are merged per key into that key's accumulator. If no accumulator can be created,
        // that key's events are dropped.
        // With no events to read, nothing is flushed.
        for ((key, value) in entries ?: return) {
            val accumulator = getOrCreateAccumulator(key)
            if (accumulator != null) {
                for (event in value) {
                    accumulator.addEvent(event)
                }
            }
        }
    }

    override fun onCancelled() {
    }

    override fun createRequest(options: RequestOptions): Request {
        // The request options are ignored; every request shares the delegate's pool.
        return RequestImpl((delegate as ResourcePool), 1)
    }

    fun bindIxdaTraLocal(statement: SQLiteStatement,entity: Any?) {
        val local = (entity as IxdaTraLocal)
        // Placeholders 1 to 20 must appear in the statement in exactly this order. Booleans are
        // stored as 1 or 0.
        statement.bindLong(1, local.idLocal.toLong())
        statement.bindLong(2, local.shortIndex.toLong())
        statement.bindLong(3, local.shortSecond)
        statement.bindLong(4, if (local.isSave) 1.toLong() else 0.toLong())
        statement.bindLong(5, if (local.isHistory) 1.toLong() else 0.toLong())
        statement.bindLong(6, local.createTime)
        val ixdaTra = local.ixdaTra
        if (ixdaTra != null) {
            statement.bindLong(7, ixdaTra.id)
            val title = ixdaTra.title
            if (title == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, title)
            }
            statement.bindLong(9, ixdaTra.total.toLong())
            statement.bindLong(10, ixdaTra.progressState.toLong())
            val desc = ixdaTra.desc
            if (desc == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, desc)
            }
            val coverImage = ixdaTra.coverImage
            if (coverImage == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, coverImage)
            }
            val language = ixdaTra.language
            if (language == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, language)
            }
            val converters = (delegate as LocalDataSource).converters
            // Episodes, categories and tags are stored as JSON text built by Gson from their list
            // type tokens.
            val json = Gson().toJson(
                    ixdaTra.episodes,
                    EpisodeListType().type
                )
            statement.bindText(14, json)
            val categoriesJson = Gson().toJson(
                    ixdaTra.categories,
                    CategoryListType().type
                )
            statement.bindText(15, categoriesJson)
            val tagsJson = Gson().toJson(ixdaTra.tags, TagListType().type)
            statement.bindText(16, tagsJson)
            statement.bindLong(17, ixdaTra.totalCollectCount.toLong())
            statement.bindLong(18, if (ixdaTra.isCollected) 1.toLong() else 0.toLong())
            statement.bindLong(19, ixdaTra.sType.toLong())
        } else {
            statement.bindNull(7)
            statement.bindNull(8)
            statement.bindNull(9)
            statement.bindNull(10)
            statement.bindNull(11)
            statement.bindNull(12)
            statement.bindNull(13)
            statement.bindNull(14)
            statement.bindNull(15)
            statement.bindNull(16)
            statement.bindNull(17)
            statement.bindNull(18)
            statement.bindNull(19)
        }
        // Parameter 20 repeats idLocal after the column values.
        statement.bindLong(20, local.idLocal.toLong())
    }

    override fun onCloseMenu(menu: MenuBuilder,allMenusAreClosing: Boolean) {
        var closingMenu = menu
        val rootMenu = menu.rootMenu
        // A submenu is matched by its root menu's panel.
        val isSubMenu = rootMenu !== menu
        if (isSubMenu) {
            closingMenu = rootMenu
        }
        val delegateImpl = (delegate as AppCompatDelegateState)
        val panels = delegateImpl.panels
        // A null panel list is treated as empty. If no panel matches, nothing is closed.
        val size = panels?.size ?: 0
        var panel: PanelState? = null
        var i = 0
        while (i < size) {
            val item = panels!![i]
            if (item != null && item.menu === closingMenu) {
                panel = item
                break
            }
            i++
        }
        if (panel != null) {
            // When a submenu closes, its root panel is closed as if all menus were closing,
            // ignoring allMenusAreClosing.
            if (isSubMenu) {
                delegateImpl.callOnPanelClosed(panel.featureId, panel, rootMenu)
                delegateImpl.closePanel(panel, true)
            } else {
                delegateImpl.closePanel(panel, allMenusAreClosing)
            }
        }
    }

    override fun onError(error: Throwable) {
    }

    override fun onSuccess() {
        val activity = delegate as RenvaLorActivity
        val fragment = activity.fragment
        fragment?.startPlay()
        val ixdaTra = activity.currentLocal.ixdaTra
        if (ixdaTra != null) {
            val viewModel = activity.viewModel
            val local = activity.currentLocal
            // findEpisode gets shortIndex - 1, while the view map is keyed by shortIndex itself.
            // With shortIndex 3, episode position 2 is bound to the view at key 3.
            activity.currentEpisode = viewModel.findEpisode(ixdaTra, local.shortIndex - 1)
            val episodeView = activity.episodeOverlays.get(local.shortIndex) as EpisodeView?
            episodeView?.bind(activity.currentEpisode)
        }
        // The collection state is reset whether or not a short play is loaded.
        val uiState = activity.viewModel.statusMutable
        uiState.updateState(null, CollectionState())
    }

    override fun open(fileName: String): SQLiteConnection {
        // Each call opens the helper's writable database.
        return SupportSQLiteConnection((delegate as SupportSQLiteOpenHelper).writableDatabase)
    }

    @Throws(IOException::class)
    fun parseAnimation(context: Context,url: String,stream: InputStream,mimeType: String?,cacheKey: String?): LottieResult<LottieComposition> {
        // A missing MIME type is treated as plain JSON.
        val contentType = (mimeType ?: "application/json")
        val isZip = contentType.contains("application/zip")
        val cache = delegate as LottieFileCache
        val extension: FileExtension
        val result: LottieResult<LottieComposition>
        // Zip is chosen by content type or by the path ending in ".lottie". Text after "?" is
        // dropped, so "anim.lottie?v=2" still counts as zip.
        if (!isZip && !contentType.contains("application/x-zip") && !contentType.contains("application/x-zip-compressed")
            && !url.split("\\?".toRegex())[0].endsWith(".lottie")
        ) {
            // Gzip is chosen the same way, by content type or a ".tgs" path. Anything else is
            // parsed as JSON.
            if (!contentType.contains("application/gzip") && !contentType.contains("application/x-gzip")
                && !url.split("\\?".toRegex())[0].endsWith(".tgs")
            ) {
                TraceLogger.debug()
                extension = FileExtension.JSON
                // With a cache key the stream is first written to a temp file and parsed from it.
                // Without one it is parsed directly and no cache key is passed to the parser.
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, extension)
                    result = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(FileInputStream(file.absolutePath), url)
                } else {
                    result = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(stream, null)
                }
            } else {
                TraceLogger.debug()
                extension = FileExtension.GZIP
                if (cacheKey != null) {
                    val file = cache.writeTempFile(url, stream, extension)
                    result = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(FileInputStream(file)), url)
                } else {
                    result = com.airbnb.lottie.LottieCompositionFactory.fromJsonInputStreamSync(GZIPInputStream(stream), null)
                }
            }
        } else {
            TraceLogger.debug()
            extension = FileExtension.ZIP
            if (cacheKey != null) {
                val file = cache.writeTempFile(url, stream, extension)
                result = com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(FileInputStream(file)), url)
            } else {
                result = com.airbnb.lottie.LottieCompositionFactory.fromZipStreamSync(context, ZipInputStream(stream), null)
            }
        }
        // A successfully parsed temp file is renamed to its final cache name.
        if (cacheKey != null && result.value != null) {
            val fileName = LottieFileCache.cacheFileName(url, extension, true)
            val file = File(cache.parentDir(), fileName)
            val newPath = file.absolutePath.replace(".temp", "")
            val newFile = File(newPath)
            val renamed = file.renameTo(newFile)
            newFile.toString()
            TraceLogger.debug()
            if (!renamed) {
                TraceLogger.warning("Unable to rename cache file " + file.absolutePath + " to " + newFile.absolutePath + ".")
            }
        }
        return result
    }

    override fun perform(view: View,arguments: CommandArguments?): Boolean {
        val nextItem = (view as ViewPager2).getCurrentItem() + 1
        val pager = (delegate as PagerHolder).pager as ViewPager2
        // Moves to the page after the given view's current one, only while the flag is set. The
        // command reports handled either way.
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(nextItem, true)
        }
        return true
    }

    override fun writeStreamToFile(data: Any,file: File,options: Options): Boolean {
        val stream = data as InputStream
        // Borrows a 64 KiB buffer from the pool. The finally block hands it back on success and on
        // failure.
        val buffer = (delegate as ByteArrayPool).get(65536, ByteArray::class.java)
        return try {
            FileOutputStream(file)
                .use { fileOutputStream ->
                    while (true) {
                        val read = stream.read(buffer)
                        if (read == -1) {
                            break
                        }
                        fileOutputStream.write(buffer, 0, read)
                    }
                    true
                }
        } catch (e: IOException) {
            // A write failure is logged only when that tag allows debug output, and it returns
            // false instead of throwing.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            false
        } finally {
            (delegate as ByteArrayPool).put(buffer)
        }
    }

    fun createViewModel(modelClass: ClassReference): ViewModel {
        // Local and anonymous classes have no qualified name, so they are rejected.
        val name = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // The key uses the same prefix as ViewModelProvider's default key. The same class
        // therefore maps to one instance in the store.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name
        return (delegate as ViewModelFactoryHelper).getViewModel(modelClass, key)
    }

    override fun setExtras(bundle: Bundle?) {
        (delegate as ContentInfo.Builder).setExtras(bundle)
    }

    @Throws(IOException::class)
    override fun skip(n: Long): Long {
        // A negative count skips nothing and returns 0.
        if (n < 0) {
            return 0
        }
        var i = n
        var skip: Long
        while (i > 0) {
            skip = (delegate as InputStream).skip(i)
            // InputStream.skip may return 0 before the end, so one byte is read to tell a stall
            // from the end. That byte counts as skipped.
            if (skip > 0) {
                i -= skip
            } else if ((delegate as InputStream).read() == -1) {
                break
            } else {
                i--
            }
        }
        // Returns the bytes actually skipped: asking for 10 with 4 left returns 4.
        return n - i
    }

    @Synchronized
    fun getAccumulator(accessTokenAppIdPair: com.facebook.appevents.AccessTokenAppIdPair): EventAccumulator? {
        return (delegate as HashMap<com.facebook.appevents.AccessTokenAppIdPair, EventAccumulator>).get(accessTokenAppIdPair)
    }

    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        (delegate as HashMap<*, EventAccumulator>).values.forEach {
            var size = 0
            // Each accumulator is locked on its own while its size is read. An accumulator that
            // CrashGuard reports as crashing counts as 0.
            synchronized(it) {
                if (!CrashGuard.isCrashing(it)) {
                    try {
                        size = it.events.size
                    } catch (th: Throwable) {
                        CrashGuard.handleThrowable(it, th)
                    }
                }
            }
            count += size
        }
        return count
    }

    @Synchronized
    fun getOrCreateAccumulator(accessTokenAppIdPair: com.facebook.appevents.AccessTokenAppIdPair?): EventAccumulator? {
        var hashMap = (delegate as HashMap<com.facebook.appevents.AccessTokenAppIdPair?, EventAccumulator>)
        var accumulator = hashMap[accessTokenAppIdPair]
        // An accumulator is created only when app settings can be read. Otherwise null is returned
        // and nothing is stored.
        if (accumulator == null) {
            val applicationContext: Context = FacebookSdk.getApplicationContext()
            val queryAppSettings = com.facebook.internal.AttributionIdentifiers.getAttributionIdentifiers(applicationContext)
            if (queryAppSettings != null) {
                accumulator = EventAccumulator(
                    queryAppSettings, AppEventsLogger.getAnonymousAppDeviceGUID(
                    applicationContext
                ))
            }
        }
        if (accumulator == null) {
            return null
        }
        hashMap = (delegate as HashMap<com.facebook.appevents.AccessTokenAppIdPair?, EventAccumulator>)
        hashMap[accessTokenAppIdPair] = accumulator
        return accumulator
    }

    @Synchronized
    fun getKeys(): Set<com.facebook.appevents.AccessTokenAppIdPair> {
        return (delegate as HashMap<com.facebook.appevents.AccessTokenAppIdPair, EventAccumulator>).keys
    }

}
