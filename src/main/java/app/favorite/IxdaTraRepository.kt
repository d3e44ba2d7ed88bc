package app.favorite

import app.ixdatra.db.LocalDataSource
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * All reads and writes go through the given data source; callers collect the returned flows, which
 * run on the IO dispatcher.
 */
class IxdaTraRepository(val dao: LocalDataSource) {

    /**
     * Emits one snapshot, null when no row exists, and does not re-emit on later database changes.
     */
    fun observeLocal(id: Long?, index: Int): Flow<IxdaTraLocal?> =
        flow { emit(dao.getLocal(id, index)) }.flowOn(Dispatchers.IO)

    fun toggleSave(ixdaTra: ShortPlay, index: Int): Flow<Boolean> =
        toggleSaveFlow(ixdaTra, index)

    /** The saved list, newest first. */
    fun loadData(): Flow<List<IxdaTraLocal>> = IxdaTraListFlow(this)()

    /** Un-saves the row of idLocal (a history row stays, with its saved flag cleared). */
    fun loadItem(idLocal: Long): Flow<Boolean> = IxdaTraHistoryFlow(this, idLocal)()
}
