package app.favorite

import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Toggles the saved flag of a short play in Room and emits the new state. */
internal fun IxdaTraRepository.toggleSaveFlow(
    ixdaTra: ShortPlay,
    index: Int
): Flow<Boolean> = flow {
    // Lookup is keyed by both play id and episode index, so each episode of a play has its own
    // saved row.
    val existing = dao.getLocal(ixdaTra.id, index)
    val isSaved: Boolean
    if (existing == null) {
        isSaved = true
        dao.insert(
            IxdaTraLocal(
                ixdaTra = ixdaTra,
                shortIndex = index,
                isSave = true
            )
        )
    } else {
        // Flips the stored flag, so calling twice restores the original state; the first call on a
        // missing row always saves.
        isSaved = !existing.isSave
        dao.update(existing.copy(isSave = isSaved))
    }
    emit(isSaved)
}.flowOn(Dispatchers.IO)
