package app.loader2

import app.ui.binding.IxdaTraBinding
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.room.ConnectionManagerState
import androidx.room.RoomDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.sqlite.execSQL
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import com.nlbn.ads.util.AdResult
import d4.LoadData
import app.state.LoadCallback
import ha.AdResultHolder
import o4.RegistryEntry
import app.base.CodedException
import kotlinx.coroutines.launch
import q1.LockHolder
import app.ixdatra.ForYouFragment2
import app.ixdatra.SaveStateCallback
import app.banner.BannerPagerAdapter
import app.network.LoadingListener
import app.network.hide
import app.network.show
import app.home.BindIxdaTraCoroutine
import app.home.HomeFragment
import app.ixriren.IxriRenForYouDialog
import app.state.CollectionState
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import x9.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import z3.DecodeJob
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import com.bumptech.glide.load.data.DataFetcher

/**
 * Multi-purpose callback; [kind] selects which behaviour each member carries out.
 */
class ActionDispatcher(val kind: Int, var target: Any?, var payload: Any?) : LoadCallback, SQLiteDriver, LoadingListener, SingleObserver<Any?>, DataFetcher.DataCallback<Any?>, androidx.viewbinding.ViewBinding {

    /**
     * Argument order differs from the primary constructor; the flag has no effect on the instance.
     */
    constructor(payload: Any?, kind: Int, target: Any?, @Suppress("UNUSED_PARAMETER") flag: Boolean) : this(kind, target, payload)

    /**
     * Only kind 11 gets the ordered bucket-name list and the bucket map that getOrCreateList and
     * findRegisteredTypes cast to; every other kind starts with both null.
     */
    constructor(kind: Int) : this(
        kind,
        if (kind == 11) ArrayList<Any?>() else null,
        if (kind == 11) HashMap<Any?, Any?>() else null
    )

    constructor(db: WorkDatabase_Impl) : this(0, db, DatabaseHolder(db, 3))

    /**
     * Kind 12 is the file-lock form: target holds the lock-file path and payload holds the open
     * channel, null while unlocked.
     */
    constructor(name: String) : this(12, "$name.lck", null)

    /**
     * Kind 3 wraps another opener; open() uses the wrapped opener as target and the manager as
     * payload.
     */
    constructor(c: ConnectionManagerState, b: SQLiteDriver) : this(3, b, c)

    override fun onSuccess() {
        when (kind) {
            6 -> {
                val activity = target as RenviTixActivity
                val data = (payload as CollectionState<*>).value as List<Nothing>?
                activity.getBinding().loadingLayout.hide()
                activity.getBinding().pbCategoryLoading.hide()
                activity.pagingScrollListener?.let {
                    // Both paging flags follow the same value, so a last page stops further loads.
                    val hasMore = !activity.viewModel.isLastPage
                    it.hasMorePages = hasMore
                    it.canLoadMore = hasMore
                }
                val categoryAdapter = activity.categoryAdapterLazy.value
                categoryAdapter.submitList(data)
                // A null or empty page shows the empty view.
                if (data.isNullOrEmpty()) {
                    activity.getBinding().llEmpty.show()
                } else {
                    activity.getBinding().llEmpty.hide()
                }
            }
            7 -> {
                val state = target as CollectionState<*>
                val local = state.value as IxdaTraLocal
                if (local.ixdaTra != null) {
                    val activity = payload as RenvaLorActivity
                    activity.pendingShortDramaData = local
                    activity.playShortDrama(local.ixdaTra!!, local.shortIndex, local.shortSecond)
                    // Resetting the state means the same saved item is not played again when the
                    // state is observed once more.
                    activity.viewModel.ixdaTraLocalState.value = CollectionState()
                }
            }
            14 -> {
                val fragment = target as HomeFragment
                val state = payload as CollectionState<*>
                fragment.lifecycleScope.launch(block = BindIxdaTraCoroutine(fragment, state, null))
            }
            13 -> SaveStateCallback(target as ForYouFragment2, payload as CollectionState<*>).onSuccess()
            else -> {
                val dialog = target as IxriRenForYouDialog
                // The adapter is built only on the first success; later results leave it
                // unchanged.
                if (dialog.adapterHolder == null) {
                    val data = (payload as CollectionState<*>).value!! as List<Nothing>
                    dialog.adapterHolder = BannerPagerAdapter(data)
                    val binding = dialog.binding!! as IxdaTraBinding
                    binding.rvIxdaTra.setAdapter(dialog.adapterHolder)
                }
            }
        }
    }

    override fun onSuccess(value: Any?) {
        (target as SingleObserver<Any?>).onSuccess(value)
    }

    override fun onSubscribe(s: Disposable) {
        (target as SingleObserver<Any?>).onSubscribe(s)
    }

    private fun onLoadFailed(e: Throwable) {}
    private fun onDecodeFailed(e: Throwable) {}
    private fun onCancelled(e: Throwable) {}
    private fun onTimeout(e: Throwable) {}
    private fun onStart() {}
    private fun onStop() {}
    private fun onReset() {}

    @Synchronized
    fun getOrCreateList(s: String): MutableList<Any?> {
        val set = target as ArrayList<String>
        // Bucket names keep first-insertion order and are never duplicated.
        if (!set.contains(s)) {
            set.add(s)
        }

        val map = payload as HashMap<String, MutableList<Any?>>
        // The returned list is the one stored in the map, so callers add entries to the registry
        // directly.
        var list = map[s]
        if (list == null) {
            list = mutableListOf()
            map[s] = list
        }
        return list
    }

    override fun onLoadFailed(e: Exception) {
        val decodeJob = payload as DecodeJob
        val loadData = target as LoadData
        val activeLoadData = decodeJob.activeLoadData
        // Callbacks from a fetch that is no longer the job's active one are ignored.
        if (activeLoadData != null && activeLoadData === loadData) {
            val fetcher = loadData.fetcher
            decodeJob.callback.onDataFetcherFailed(decodeJob.originalKey, e, fetcher, fetcher.getDataSource())
        }
    }

    @Synchronized
    fun findRegisteredTypes(dataClass: Class<*>, resourceClass: Class<*>): ArrayList<Any?> {
        val arrayList = ArrayList<Any?>()
        for (s in target as ArrayList<String>) {
            // Names with no bucket are skipped rather than failing.
            val entries = (payload as HashMap<String, MutableList<*>>)[s] ?: continue
            for (item in entries) {
                val entry = item as RegistryEntry
                // Keeps entries whose data class accepts the requested data class and whose
                // resource class fits the requested one, each resource class listed once in bucket
                // order.
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                    arrayList.add(entry.resourceClass)
                }
            }
        }
        return arrayList
    }

    override fun onDataReady(data: Any?) {
        val decodeJob = payload as DecodeJob
        val loadData = target as LoadData
        val activeLoadData = decodeJob.activeLoadData
        if (activeLoadData != null && activeLoadData === loadData) {
            val diskCacheStrategy = decodeJob.helper.diskCacheStrategy
            // Cacheable data is stored on the job and the job is rescheduled to consume it;
            // otherwise it is handed straight to the callback.
            if (data != null && diskCacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())) {
                decodeJob.dataToCache = data
                decodeJob.callback.reschedule(2)
            } else {
                decodeJob.callback.onDataFetcherReady(loadData.sourceKey, data, loadData.fetcher, loadData.fetcher.getDataSource(), decodeJob.originalKey)
            }
        }
    }

    @Throws(IOException::class)
    fun lockFile() {
        val path = target as String
        // A second call while the channel is held does nothing.
        if (payload as FileChannel? == null) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                this.payload = FileOutputStream(file).channel
                val channel: FileChannel? = payload as FileChannel?
                channel?.lock()
            } catch (cause: Throwable) {
                (payload as FileChannel?)?.close()
                // Clearing the channel lets a later call try again.
                this.payload = null
                val error = IllegalStateException("Unable to lock file: '$path'.")
                error.initCause(cause)
                throw error
            }
        }
    }

    override fun getRoot(): View {
        return when (kind) {
            1 -> target as FrameLayout
            else -> target as ConstraintLayout
        }
    }

    override fun showLoadingState() {
        when (kind) {
            14 -> (target as HomeFragment).getBinding().llHomeOverlayInfo.hide()
            6 -> (target as RenviTixActivity).getBinding().pbCategoryLoading.show()
            else -> return
        }
    }

    override fun onError(e: Throwable) {
        when (kind) {
            9 -> {
                val callback = payload as AdResultHolder
                val adResult = callback.result as AdResult?
                val observer = target as SingleObserver<AdResult?>
                // A result already held is delivered as success; without one the observer gets a
                // null error caused by e.
                if (adResult == null) {
                    val error = NullPointerException("Value supplied was null")
                    error.initCause(e)
                    observer.onError(error)
                } else observer.onSuccess(adResult)
            }
            6 -> {
                val activity = target as RenviTixActivity
                activity.getBinding().pbCategoryLoading.hide()
                // Only error code 10013 shows the empty view.
                if (e is CodedException && e.errorCode == 10013) {
                    activity.getBinding().llEmpty.show()
                } else {
                    activity.getBinding().llEmpty.hide()
                }
            }
            else -> return
        }
    }

    override fun open(fileName: String): SQLiteConnection {
        val manager = payload as ConnectionManagerState
        // ":memory:" is passed through unresolved; other names become paths in the app's database
        // directory.
        val path = if (fileName != ":memory:") manager.configuration.context.getDatabasePath(fileName).absolutePath else fileName
        // The cross-process file lock is taken only while the manager is not yet configured or
        // initializing, and never for an in-memory database.
        val lockHolder = LockHolder(path, !manager.isConfigured && !manager.isInitializing && path != ":memory:")
        // The in-process lock is held for the whole open and released last, after the file lock.
        lockHolder.lock.lock()
        try {
            val fileLock = lockHolder.fileLock
            try {
                fileLock?.lockFile()
            } catch (cause: Throwable) {
                throw IllegalStateException("Unable to open database '" + path + "'. Was a proper path / name used in Room's database builder?", cause)
            }
            val connection: SQLiteConnection
            try {
                // Set while initialization runs below, so reentering open() during it fails here.
                if (manager.isInitializing) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                connection = (target as SQLiteDriver).open(path)
                if (manager.isConfigured) {
                    // WAL mode uses synchronous NORMAL; other journal modes use FULL.
                    val isWal = manager.configuration.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
                    connection.execSQL(if (isWal) "PRAGMA synchronous = NORMAL" else "PRAGMA synchronous = FULL")
                    ConnectionManagerState.configureConnection(connection)
                    manager.openDelegate.onOpen(connection)
                } else {
                    try {
                        // The flag is cleared in finally so a failed initialization does not block
                        // later opens.
                        manager.isInitializing = true
                        ConnectionManagerState.configureDatabase(manager, connection)
                    } finally {
                        manager.isInitializing = false
                    }
                }
            } finally {
                // Release the file lock taken above, whether opening succeeded or not.
                if (fileLock != null) {
                    val channel = fileLock.payload as FileChannel?
                    if (channel != null) {
                        try {
                            channel.close()
                        } finally {
                            // Nulling the channel lets the lock be taken again on the next open.
                            fileLock.payload = null
                        }
                    }
                }
            }
            return connection
        } finally {
            lockHolder.lock.unlock()
        }
    }
}
