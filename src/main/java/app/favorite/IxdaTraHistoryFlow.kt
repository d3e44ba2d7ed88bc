package app.favorite

import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import app.ixdatra.db.PlayIdQuery
import app.ixdatra.db.IxdaTraUpdater
import androidx.room.util.performBlocking
import kotlinx.coroutines.flow.flow

class IxdaTraHistoryFlow constructor(
    private val repo: IxdaTraRepository, private val id: Long
) {
    operator fun invoke() = flow {
        val dao = repo.dao
        // The row is read first, since what happens next depends on its history flag.
        val local = performBlocking(
            dao.db, true, false,
            PlayIdQuery(id, 0)
        ) as IxdaTraLocal?


        println("findItem = $local")

        // A missing row leaves the database unchanged but still emits true.
        if (local != null) {
            // A history row is kept with its saved flag cleared; any other row goes through the
            // id query.
            if (local.isHistory) {
                // Still in the history, so the row is kept and only updated
                val unsaved = local.copy(isSave = false)
                performBlocking(
                    dao.db, false, true,
                    IxdaTraUpdater(dao, unsaved, 1)
                )
            } else {

                performBlocking(dao.db, false, true,
                    PlayIdQuery(id, 2)
                )

            }

        }
        // True is emitted on every path that does not throw.
        emit(true)
    }
}
