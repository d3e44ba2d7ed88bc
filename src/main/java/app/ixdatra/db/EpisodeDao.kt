package app.ixdatra.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal

/**
 * The EpisodeLocal DAO (episode locks and seen marks), written by hand as Room's processor would
 * generate it. Its work runs through EpisodeQuery, PlayIdQuery and UiActionDispatcher 16/17.
 */
class EpisodeDao(@JvmField val __db: RoomDatabase) {
    @JvmField
    val insertAdapter = object : EntityInsertAdapter<EpisodeLocal>() {
        // nullif(?, 0) lets an id of 0 take a generated id; an existing id is replaced in place.
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `EpisodeLocal` (`id`,`ixdaTraId`,`episodeIndex`,`isReward`,`isSee`) VALUES (nullif(?, 0),?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: EpisodeLocal) {
            // An id of 0 is bound as 0, and nullif turns it into NULL, so a new id is generated.
            statement.bindLong(1, entity.id.toLong())
            // Null fields bind SQL NULL rather than 0, and readEpisodeLocal maps them back to
            // null.
            entity.ixdaTraId.let { if (it == null) statement.bindNull(2) else statement.bindLong(2, it) }
            entity.episodeIndex.let { if (it == null) statement.bindNull(3) else statement.bindLong(3, it.toLong()) }
            // Booleans are stored as 1 and 0, and readEpisodeLocal treats any nonzero value as
            // true.
            statement.bindLong(4, if (entity.isReward) 1 else 0)
            statement.bindLong(5, if (entity.isSee) 1 else 0)
        }
    }
}

/** Reads the current row of a `SELECT * FROM EpisodeLocal` statement. */
internal fun readEpisodeLocal(stmt: SQLiteStatement): EpisodeLocal {
    // Columns are looked up by name, so their order in SELECT * does not matter, and a missing
    // column throws.
    val column = { name: String -> getColumnIndexOrThrow(stmt, name) }
    return EpisodeLocal(
        id = stmt.getLong(column("id")).toInt(),
        ixdaTraId = if (stmt.isNull(column("ixdaTraId"))) null else stmt.getLong(column("ixdaTraId")),
        episodeIndex = if (stmt.isNull(column("episodeIndex"))) null else stmt.getLong(column("episodeIndex")).toInt(),
        isReward = stmt.getLong(column("isReward")) != 0L,
        isSee = stmt.getLong(column("isSee")) != 0L,
    )
}
