package app.ixdatra.db

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.bytedance.sdk.shortplay.api.EpisodeData
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import com.zenvovia.liveshort.ixdatra.goodreels.data.repo.local.IxdaTraDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class IxdaTraLocalInsertAdapter(
    val database: IxdaTraDatabase
) : EntityInsertAdapter<Any?>() {
    // nullif(?, 0) lets an idLocal of 0 fall back to an auto-generated id
    override fun createQuery(): String {
        // INSERT OR REPLACE means a row whose idLocal already exists is overwritten, not
        // duplicated, so saving the same entity twice updates it in place.
        return "INSERT OR REPLACE INTO `IxdaTraLocal` (`idLocal`,`shortIndex`,`shortSecond`,`isSave`,`isHistory`,`createTime`,`id`,`title`,`total`,`progressState`,`desc`,`coverImage`,`language`,`episodes`,`categories`,`tags`,`totalCollectCount`,`isCollected`,`sType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * Parameter indexes are 1-based and must follow the column order in createQuery exactly;
     * reordering either side silently shifts values into the wrong columns.
     */
    override fun bind(statement: SQLiteStatement, entity: Any?) {
        // Any entity that is not a IxdaTraLocal fails here with a ClassCastException before
        // anything is bound.
        val entityTyped = entity as IxdaTraLocal
        val idLocal = entityTyped.idLocal
        // Bound as a plain long, so the nullif in the query is what turns 0 into NULL and lets
        // SQLite assign the key.
        statement.bindLong(1, idLocal.toLong())
        statement.bindLong(2, entityTyped.shortIndex.toLong())
        statement.bindLong(3, entityTyped.shortSecond.toLong())
        // Booleans are stored as 1 or 0 because SQLite has no boolean type.
        statement.bindLong(4, (if (entityTyped.isSave) 1 else 0).toLong())
        statement.bindLong(5, (if (entityTyped.isHistory) 1 else 0).toLong())
        statement.bindLong(6, entityTyped.createTime)
        val ixdaTra = entityTyped.ixdaTra
        if (ixdaTra != null) {
            statement.bindLong(7, ixdaTra.id.toLong())
            if (ixdaTra.title == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, ixdaTra.title)
            }
            statement.bindLong(9, ixdaTra.total.toLong())
            statement.bindLong(10, ixdaTra.progressState.toLong())
            if (ixdaTra.desc == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, ixdaTra.desc)
            }
            if (ixdaTra.coverImage == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, ixdaTra.coverImage)
            }
            if (ixdaTra.language == null) {
                statement.bindNull(13)
            } else {
                statement.bindText(13, ixdaTra.language)
            }
            val episodes = ixdaTra.episodes
            // Episodes, categories and tags are stored as JSON text; the parse functions in
            // IxdaTraJsonConverters read them back with the same list types.
            val episodesJson = Gson().toJson(episodes, object : TypeToken<ArrayList<EpisodeData>>() {}.type)
            statement.bindText(14, episodesJson)
            val categories = ixdaTra.categories
            val categoriesJson = Gson().toJson(categories, object : TypeToken<ArrayList<ShortPlay.IxdaTraCategory>>() {}.type)
            statement.bindText(15, categoriesJson)
            val tags = ixdaTra.tags
            val tagsJson = Gson().toJson(tags, object : TypeToken<ArrayList<ShortPlay.Tag>>() {}.type)
            statement.bindText(16, tagsJson)
            statement.bindLong(17, ixdaTra.totalCollectCount.toLong())
            statement.bindLong(18, (if (ixdaTra.isCollected) 1 else 0).toLong())
            statement.bindLong(19, ixdaTra.sType.toLong())
        } else {
            statement.bindNull(7)
            statement.bindNull(8)
            statement.bindNull(9)
            statement.bindNull(10)
            statement.bindNull(11)
            statement.bindNull(12)
            statement.bindNull(13)
            statement.bindNull(14)
            statement.bindNull(15)
            statement.bindNull(16)
            statement.bindNull(17)
            statement.bindNull(18)
            statement.bindNull(19)
        }
    }

}
