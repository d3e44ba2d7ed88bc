package app.collection

import androidx.sqlite.SQLiteConnection
import app.ixdatra.db.MultiTypeHolder
import app.ixdatra.db.PlayIdQuery
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.EpisodeLocal

/**
 * A one-argument action chosen by index, as the other dispatchers of the first commit. Kinds 16-18
 * are DAO work run on a database connection: 16 writes one EpisodeLocal, 17 a list of them, 18
 * reads the IxdaTraLocal row of play id ixdaTra.
 */
class UiActionDispatcher(val index: Int, val host: Any?, val ixdaTra: Any?) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (index) {
        16 -> (host as MultiTypeHolder).insertAdapter.insert(input as SQLiteConnection, ixdaTra as EpisodeLocal)
        17 -> (host as MultiTypeHolder).insertAdapter.insert(input as SQLiteConnection, ixdaTra as List<EpisodeLocal>)
        18 -> PlayIdQuery(ixdaTra as Long?, 3).invoke(input as SQLiteConnection)
        else -> null
    }
}
