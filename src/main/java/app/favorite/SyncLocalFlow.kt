package app.favorite

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Persists the local player state of a short play. When no row to hold it exists, inserts a copy
 * with isHistory set; otherwise only updates the current index/position. Emits true.
 */
internal fun IxdaTraRepository.syncLocalFlow(local: IxdaTraLocal): Flow<Boolean> = flow {
    // One history row per play tracks the latest episode and position. It moves to the row of
    // the new episode if there is one; a saved row keeps its episode, as the toggle finds it by
    // play id and index, so it only leaves the history.
    val history = dao.getLocal(local.ixdaTra?.id)
    val existing = dao.getLocal(local.ixdaTra?.id, local.shortIndex) ?: history?.takeIf { !it.isSave }
    if (history != null && history.idLocal != existing?.idLocal) dao.update(history.copy(isHistory = false))
    if (existing == null) {
        // A new row is marked as history; later syncs never change the save flags, only
        // index and position.
        dao.insert(local.copy(isHistory = true))
    } else {
        dao.update(
            existing.copy(
                shortIndex = local.shortIndex,
                shortSecond = local.shortSecond,
                isHistory = true
            )
        )
    }
    emit(true)
}.flowOn(Dispatchers.IO)
