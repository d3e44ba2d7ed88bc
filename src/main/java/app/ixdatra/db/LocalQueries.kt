package app.ixdatra.db

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal

/** Prepares sql, binds the Long? arguments in order (null binds NULL), and reads it with block. */
internal fun <R> SQLiteConnection.query(sql: String, vararg args: Long?, block: (SQLiteStatement) -> R): R {
    val stmt = prepare(sql)
    // The statement is closed even when binding or block throws, so block must finish all reading
    // before it returns.
    try {
        // SQLite indices are 1-based, and a null argument binds NULL, so `= ?` then matches no
        // row.
        args.forEachIndexed { i, arg -> if (arg == null) stmt.bindNull(i + 1) else stmt.bindLong(i + 1, arg) }
        return block(stmt)
    } finally {
        stmt.close()
    }
}

/** The IxdaTraLocal row of play id at episode index (shortIndex), or null. */
class LocalQueryCallable(val dao: LocalDataSource, val id: Long?, val number: Int) : (SQLiteConnection) -> IxdaTraLocal? {
    override fun invoke(connection: SQLiteConnection): IxdaTraLocal? =
        connection.query("SELECT * FROM IxdaTraLocal WHERE id = ? AND shortIndex = ? LIMIT 1", id, number.toLong()) {
            // A step of false means no row matched, and the LIMIT allows at most one.
            if (it.step()) readIxdaTraLocal(it) else null
        }
}

/**
 * Work keyed by one id, chosen by kind: 0 the IxdaTraLocal row of this idLocal, 1 the
 * EpisodeLocal rows of play id, 2 deletes the IxdaTraLocal row of this idLocal, 3 the history
 * IxdaTraLocal row of play id.
 */
class PlayIdQuery(val id: Long?, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        // Only the first matching row is read.
        0 -> connection.query("SELECT * FROM IxdaTraLocal WHERE idLocal = ?", id) { if (it.step()) readIxdaTraLocal(it) else null }
        1 -> connection.query("SELECT * FROM EpisodeLocal WHERE ixdaTraId = ? ORDER BY episodeIndex", id) {
            // Ordered by episodeIndex, and gives an empty list when the play has no rows.
            buildList { while (it.step()) add(readEpisodeLocal(it)) }
        }
        // step executes the delete, and its Boolean is the value returned.
        2 -> connection.query("DELETE FROM IxdaTraLocal WHERE idLocal = ?", id) { it.step() }
        else -> connection.query("SELECT * FROM IxdaTraLocal WHERE id = ? AND isHistory = 1 ORDER BY createTime DESC LIMIT 1", id) {
            if (it.step()) readIxdaTraLocal(it) else null
        }
    }
}

/** Writes local back to its row (kind 1, the only one used). */
class IxdaTraUpdater(val dao: LocalDataSource, val local: IxdaTraLocal, val kind: Int) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) = dao.insertAdapter.insert(connection, local)
}

/** The EpisodeLocal row of play id at episode index, or null. */
class EpisodeQuery(val id: Long?, val number: Int) : (SQLiteConnection) -> Any? {
    /**
     * A null id matches nothing, because `ixdaTraId = NULL` is never true.
     */
    override fun invoke(connection: SQLiteConnection): Any? =
        connection.query("SELECT * FROM EpisodeLocal WHERE ixdaTraId = ? AND episodeIndex = ? LIMIT 1", id, number.toLong()) {
            if (it.step()) readEpisodeLocal(it) else null
        }
}
