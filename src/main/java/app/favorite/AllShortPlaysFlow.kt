package app.favorite

import androidx.room.StatementFunction
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import androidx.room.util.performBlocking
import kotlinx.coroutines.flow.flow

class AllShortPlaysFlow constructor(
    private val repo: IxdaTraRepository
) {
    operator fun invoke() = flow {
        val dao = repo.dao
        // Reads all rows once per collection and emits them as a single list.
        val output = performBlocking(
            dao.db, true, false,
            StatementFunction(dao, 5)
        ) as List<IxdaTraLocal>
        emit(output)
    }
}
