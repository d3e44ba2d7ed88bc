package app.ixdatra.db

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.zenvovia.liveshort.ixdatra.goodreels.data.repo.local.IxdaTraDatabase

/**
 * The IxdaTraLocal DAO, written by hand as Room's processor would generate it. Its queries are
 * the callables in this package and androidx.room.StatementFunction (kinds 4 and 5).
 */
class LocalDataSource(@JvmField val db: RoomDatabase) {
    /**
     * This cast throws unless db is an IxdaTraDatabase.
     */
    @JvmField
    val insertAdapter = IxdaTraLocalInsertAdapter(db as IxdaTraDatabase)

    /** The row of this play and episode index, or null. */
    fun getLocal(id: Long?, index: Int): IxdaTraLocal? =
        performBlocking(db, true, false, LocalQueryCallable(this, id, index))

    /** The history row of this play, or null. */
    fun getLocal(id: Long?): IxdaTraLocal? =
        performBlocking(db, true, false, PlayIdQuery(id, 3)) as IxdaTraLocal?

    fun insert(local: IxdaTraLocal): Long =
        performBlocking(db, false, true) { insertAdapter.insertAndReturnId(it, local) }

    /** The row keeps its idLocal; INSERT OR REPLACE writes it in place. */
    fun update(local: IxdaTraLocal) {
        // Uses the same adapter as insert, run as a write inside a transaction.
        performBlocking(db, false, true) { insertAdapter.insert(it, local) }
    }
}

/** Reads the current row of a `SELECT * FROM IxdaTraLocal` statement, as StatementFunction does. */
internal fun readIxdaTraLocal(stmt: SQLiteStatement): IxdaTraLocal {
    val column = { name: String -> androidx.room.util.getColumnIndexOrThrow(stmt, name) }
    // Checks isNull first, so a NULL text column reads as null rather than an empty string.
    val text = { name: String -> if (stmt.isNull(column(name))) null else stmt.getText(column(name)) }
    // Numbers are read without a null check, and SQLite returns 0 for a NULL column.
    val number = { name: String -> stmt.getLong(column(name)) }
    // A NULL id means no play is rebuilt, and ixdaTra stays null.
    val ixdaTra = if (stmt.isNull(column("id"))) null else ShortPlay(
        number("id"), text("title"), number("total").toInt(), number("progressState").toInt(),
        text("desc"), text("coverImage"), text("language"),
    ).apply {
        // Episodes, categories and tags are stored as JSON text and parsed back here.
        episodes = IxdaTraJsonConverters.parseEpisodes(text("episodes"))
        categories = IxdaTraJsonConverters.parseCategories(text("categories"))
        tags = IxdaTraJsonConverters.parseTags(text("tags"))
        totalCollectCount = number("totalCollectCount").toInt()
        // Stored as 0 or 1, and any nonzero value reads as true.
        isCollected = number("isCollected") != 0L
        sType = number("sType").toInt()
    }
    return IxdaTraLocal(
        idLocal = number("idLocal"),
        ixdaTra = ixdaTra,
        shortIndex = number("shortIndex").toInt(),
        shortSecond = number("shortSecond").toInt(),
        isSave = number("isSave") != 0L,
        isHistory = number("isHistory") != 0L,
        createTime = number("createTime"),
    )
}
