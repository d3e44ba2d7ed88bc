package app.favorite

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import app.collection.UiActionDispatcher
import androidx.room.util.performBlocking
import kotlinx.coroutines.flow.flow

class IxdaTraByIdFlow constructor(
    private val repo: IxdaTraRepository, private val id: Long?
) {
    operator fun invoke() = flow {
        val dao = repo.dao
        // Looks up by id alone; a missing row is emitted as null.
        val output = performBlocking(
            dao.db, true, false,
            UiActionDispatcher(18, dao, id)
        ) as IxdaTraLocal?
        emit(output)
    }
}
