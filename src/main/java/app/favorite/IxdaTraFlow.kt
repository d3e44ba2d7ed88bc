package app.favorite

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import app.ixdatra.db.LocalQueryCallable
import androidx.room.util.performBlocking
import kotlinx.coroutines.flow.flow

class IxdaTraFlow constructor(
    private val repo: IxdaTraRepository, private val id: Long?, private val number: Int
) {
    operator fun invoke() = flow {
        val dao = repo.dao
        // Looks up by id and number; a missing row is emitted as null.
        val local = performBlocking(
            dao.db, true, false,
            LocalQueryCallable(dao, id, number)
        ) as IxdaTraLocal?
        emit(local)
    }
}
