package app.adapter

import android.util.SparseArray
import android.view.View
import app.ixdatra.db.IxdaTraJsonConverters
import app.ixdatra.db.LocalDataSource
import app.renvalor.RenvaLorViewModel
import com.bytedance.sdk.shortplay.api.EpisodeData
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.sqlite.SQLiteStatement

/** Lottie's cache file kinds (JSON, zip, gzip). */
typealias FileExtension = com.airbnb.lottie.network.FileExtension

/** Glide's pool of reusable arrays. */
typealias ByteArrayPool = com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool

/**
 * Lottie's network cache: animations downloaded into the directory [source] under names made from
 * their URLs, first as temp files. Kind 4 (before API 30) holds a view instead.
 */
class LottieFileCache(@JvmField val source: Any?, @JvmField val kind: Int) {
    /** Parsed entries by key. */
    @JvmField
    val map = HashMap<Any?, Any?>()

    /**
     * source must be a File or the cast throws. mkdirs leaves an existing directory as it is.
     */
    fun parentDir(): File = (source as File).also { it.mkdirs() }

    /** Copies [stream] into the temp cache file of [url]. */
    fun writeTempFile(url: String, stream: InputStream, extension: FileExtension): File {
        // The same URL and extension always give the same temp name, so an earlier temp file is
        // overwritten.
        val file = File(parentDir(), cacheFileName(url, extension, true))
        // use closes the output file even when copying fails; the input stream is left open.
        file.outputStream().use { stream.copyTo(it) }
        return file
    }

    companion object {
        /** "lottie_cache_" and the URL's letters and digits, then the (temp) extension. */
        @JvmStatic
        fun cacheFileName(url: String, extension: FileExtension, isTemp: Boolean): String =
            "lottie_cache_" + url.replace("\\W+".toRegex(), "") + if (isTemp) extension.tempExtension() else extension.extension
    }
}

/** Binds an Int as a long. */
fun SQLiteStatement.bindLong(index: Int, value: Int) = bindLong(index, value.toLong())

/** The local database's JSON converters. */
val LocalDataSource.converters get() = IxdaTraJsonConverters

/** The same overlays as views, which the player's reward gate shows (TaggedCallback.onInterceptClick). */
@Suppress("UNCHECKED_CAST")
val RenvaLorActivity.sparseCache: SparseArray<View> get() = episodeOverlays as SparseArray<View>

/** The episode playing: the one at the current episode index; setting it moves that index. */
var RenvaLorActivity.currentEpisode: EpisodeData?
    get() = currentLocal.ixdaTra?.let { viewModel.findEpisode(it, currentLocal.shortIndex - 1) }
    set(episode) {
        // shortIndex counts from 1 and findEpisode from 0, so shortIndex 3 reads episodes[2]. A
        // null episode leaves the index unchanged.
        if (episode != null) currentLocal.shortIndex = episode.index
    }

/** The episode at [position] (0-based) of [ixdaTra]. */
fun RenvaLorViewModel.findEpisode(ixdaTra: ShortPlay, position: Int): EpisodeData? = ixdaTra.episodes?.getOrNull(position)

/** Sets [value]: always when [expected] is null, else only while the flow holds [expected]. */
fun <T> MutableStateFlow<T>.updateState(expected: T?, value: T): Boolean {
    // A null expected means an unconditional set, so a flow that holds null cannot be
    // compare-and-set through here.
    if (expected == null) {
        this.value = value
        return true
    }
    // This compares by equality; on false the value is left untouched.
    return compareAndSet(expected, value)
}
