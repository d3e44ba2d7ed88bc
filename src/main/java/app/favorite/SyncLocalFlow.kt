package app.favorite

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Persists the local player state of a short play. When no local row exists, inserts a copy
 * with isHistory set; otherwise only updates the current index/position. Emits true.
 */
internal fun IxdaTraRepository.syncLocalFlow(local: IxdaTraLocal): Flow<Boolean> = flow {
    // Lookup uses only the play id, unlike the toggle, so one row per play tracks the latest
    // episode and position.
    val existing = dao.getLocal(local.ixdaTra?.id)
    if (existing == null) {
        // A new row is marked as history; later syncs never change the save flags, only
        // index and position.
        dao.insert(local.copy(isHistory = true))
    } else {
        dao.update(
            existing.copy(
                shortIndex = local.shortIndex,
                shortSecond = local.shortSecond
            )
        )
    }
    emit(true)
}.flowOn(Dispatchers.IO)
