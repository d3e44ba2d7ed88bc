package z3

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.DiskCacheStrategy
import d4.LoadData

/** What a decode needs of its settings: the disk cache strategy. */
class DecodeHelper(val diskCacheStrategy: DiskCacheStrategy)

/** Told when a fetch has its data, failed, or left data to be cached first. */
interface FetcherReadyCallback {
    fun reschedule(reason: Int)

    /**
     * attemptedKey may be null; sourceKey, fetcher and dataSource may not.
     */
    fun onDataFetcherReady(sourceKey: Key, data: Any?, fetcher: DataFetcher<*>, dataSource: DataSource, attemptedKey: Key?)

    fun onDataFetcherFailed(attemptedKey: Key?, e: Exception, fetcher: DataFetcher<*>, dataSource: DataSource)
}

/**
 * A fetch of a decode in progress: the load now running, the data waiting for the disk cache, and
 * the key the decode was started for.
 */
class DecodeJob(val helper: DecodeHelper, val callback: FetcherReadyCallback) {
    /**
     * Volatile, so a new load set on one thread is seen on others. dataToCache and originalKey
     * have no such guarantee.
     */
    @Volatile
    var activeLoadData: LoadData? = null

    var dataToCache: Any? = null

    var originalKey: Key? = null
}
