package app.favorite

import androidx.room.StatementFunction
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import androidx.room.util.performBlocking
import kotlinx.coroutines.flow.flow

class IxdaTraListFlow constructor(

    private val repo: IxdaTraRepository,
) {
    operator fun invoke() = flow {
        val dao = repo.dao

        // Same read as the full list flow, but with selector 4 instead of 5.
        val output = performBlocking(
            db = dao.db,
            true,
            false,
            StatementFunction(dao, 4)
        ) as List<IxdaTraLocal>
        emit(output)
    }
}
