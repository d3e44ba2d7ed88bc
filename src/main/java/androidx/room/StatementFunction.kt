package androidx.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.data.model.IxdaTraLocal
import app.ixdatra.db.LocalDataSource
import app.ixdatra.db.IxdaTraJsonConverters

/**
 * A single function object that bundles several operations, chosen by kind. The expected type of
 * the input depends on the kind, and a mismatched input fails with ClassCastException.
 */
class StatementFunction : Function1<Any?, Any?> {
    /**
     * Fixed at construction, this picks the operation that invoke performs.
     */
    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(dataSource: LocalDataSource, kind: Int) {
        this.kind = kind
    }

    override fun invoke(input: Any?): Any? {
        // kind selects which of the bundled operations this function performs
        when (kind) {
            // Kinds 0 and 1 step a statement that the caller prepared and never close it, so the
            // caller owns its lifetime.
            0 -> {
                // Kind 0 advances the statement once. It returns true only if a row became
                // available.
                return (input as SQLiteStatement).step()
            }

            1 -> {
                // Kind 1 drains every remaining row and collects column 0 as an Int. Duplicate
                // values collapse into one set entry, and no rows yields an empty set.
                val statement = input as SQLiteStatement
                return buildSet {
                    while (statement.step()) {
                        // toInt keeps only the low 32 bits, so a stored 4294967297 reads back as
                        // 1.
                        add(statement.getLong(0).toInt())
                    }
                }
            }

            3 -> {
                // Kind 3 is a null test on the input itself, not on a database value.
                return input == null
            }

            4 -> {
                // Kind 4 loads saved entries (isSave == 1), newest createTime first.
                val _connection = input as SQLiteConnection
                // The statement is prepared outside try, so a failed prepare leaves nothing to
                // close. Rows with equal createTime come back in no set order.
                val _stmt: SQLiteStatement =
                    _connection.prepare("SELECT * FROM IxdaTraLocal where isSave == 1 order by createTime desc")
                try {
                    // Every column index is resolved before the first step. A missing column
                    // therefore throws before any row is read, and the finally block still closes
                    // the statement.
                    val _columnIndexOfIdLocal: kotlin.Int = getColumnIndexOrThrow(_stmt, "idLocal")
                    val _columnIndexOfShortIndex: kotlin.Int = getColumnIndexOrThrow(_stmt, "shortIndex")
                    val _columnIndexOfShortSecond: kotlin.Int = getColumnIndexOrThrow(_stmt, "shortSecond")
                    val _columnIndexOfIsSave: kotlin.Int = getColumnIndexOrThrow(_stmt, "isSave")
                    val _columnIndexOfIsHistory: kotlin.Int = getColumnIndexOrThrow(_stmt, "isHistory")
                    val _columnIndexOfCreateTime: kotlin.Int = getColumnIndexOrThrow(_stmt, "createTime")
                    val _columnIndexOfId: kotlin.Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: kotlin.Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfTotal: kotlin.Int = getColumnIndexOrThrow(_stmt, "total")
                    val _columnIndexOfProgressState: kotlin.Int = getColumnIndexOrThrow(_stmt, "progressState")
                    val _columnIndexOfDesc: kotlin.Int = getColumnIndexOrThrow(_stmt, "desc")
                    val _columnIndexOfCoverImage: kotlin.Int = getColumnIndexOrThrow(_stmt, "coverImage")
                    val _columnIndexOfLanguage: kotlin.Int = getColumnIndexOrThrow(_stmt, "language")
                    val _columnIndexOfEpisodes: kotlin.Int = getColumnIndexOrThrow(_stmt, "episodes")
                    val _columnIndexOfCategories: kotlin.Int = getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfTags: kotlin.Int = getColumnIndexOrThrow(_stmt, "tags")
                    val _columnIndexOfTotalCollectCount: kotlin.Int = getColumnIndexOrThrow(_stmt, "totalCollectCount")
                    val _columnIndexOfIsCollected: kotlin.Int = getColumnIndexOrThrow(_stmt, "isCollected")
                    val _columnIndexOfSType: kotlin.Int = getColumnIndexOrThrow(_stmt, "sType")
                    val _result: MutableList<IxdaTraLocal> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: IxdaTraLocal
                        val _tmpIdLocal: kotlin.Long
                        // idLocal and createTime are read without a null check, so a NULL reads as
                        // 0.
                        _tmpIdLocal = _stmt.getLong(_columnIndexOfIdLocal)
                        val _tmpShortIndex: kotlin.Int
                        // Integer columns are read as Long and narrowed. Values outside the Int
                        // range wrap rather than fail.
                        _tmpShortIndex = _stmt.getLong(_columnIndexOfShortIndex).toInt()
                        val _tmpShortSecond: kotlin.Int
                        _tmpShortSecond = _stmt.getLong(_columnIndexOfShortSecond).toInt()
                        val _tmpIsSave: Boolean
                        val _tmp: kotlin.Int
                        _tmp = _stmt.getLong(_columnIndexOfIsSave).toInt()
                        // Any nonzero stored value counts as true, not only 1.
                        _tmpIsSave = _tmp != 0
                        val _tmpIsHistory: Boolean
                        val _tmp_1: kotlin.Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsHistory).toInt()
                        _tmpIsHistory = _tmp_1 != 0
                        val _tmpCreateTime: kotlin.Long
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
                        // The embedded ShortPlay is left null only when every one of its columns
                        // is NULL. If even one is set, an object is built, and its numeric columns
                        // that are NULL read as 0 through getLong.
                        val _tmpIxdaTra: ShortPlay?
                        if (((
                                (
                                    (
                                        _stmt.isNull(_columnIndexOfId) &&
                                            _stmt.isNull(_columnIndexOfTitle)
                                        ) &&
                                        _stmt.isNull(_columnIndexOfTotal)
                                    ) &&
                                    _stmt.isNull(_columnIndexOfProgressState)
                                ) &&
                                _stmt.isNull(_columnIndexOfDesc)
                            ) &&
                            _stmt.isNull(_columnIndexOfCoverImage) &&
                            _stmt.isNull(_columnIndexOfLanguage) &&
                            _stmt.isNull(_columnIndexOfEpisodes) &&
                            _stmt.isNull(_columnIndexOfCategories) &&
                            _stmt.isNull(_columnIndexOfTags) &&
                            _stmt.isNull(_columnIndexOfTotalCollectCount) &&
                            _stmt.isNull(_columnIndexOfIsCollected) &&
                            _stmt.isNull(_columnIndexOfSType)
                        ) {
                            _tmpIxdaTra = null
                        } else {
                            val _tmpId: kotlin.Long
                            // id is read without a null check, so a NULL id in a row with other
                            // embedded data becomes 0.
                            _tmpId = _stmt.getLong(_columnIndexOfId)
                            // Text columns keep NULL as null. Only numeric columns fall back to 0.
                            val _tmpTitle: String?
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                            }
                            val _tmpTotal: kotlin.Int
                            _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
                            val _tmpProgressState: kotlin.Int
                            _tmpProgressState = _stmt.getLong(_columnIndexOfProgressState).toInt()
                            val _tmpDesc: String?
                            if (_stmt.isNull(_columnIndexOfDesc)) {
                                _tmpDesc = null
                            } else {
                                _tmpDesc = _stmt.getText(_columnIndexOfDesc)
                            }
                            val _tmpCoverImage: String?
                            if (_stmt.isNull(_columnIndexOfCoverImage)) {
                                _tmpCoverImage = null
                            } else {
                                _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage)
                            }
                            val _tmpLanguage: String?
                            if (_stmt.isNull(_columnIndexOfLanguage)) {
                                _tmpLanguage = null
                            } else {
                                _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                            }
                            _tmpIxdaTra =
                                ShortPlay(
                                    _tmpId,
                                    _tmpTitle,
                                    _tmpTotal,
                                    _tmpProgressState,
                                    _tmpDesc,
                                    _tmpCoverImage,
                                    _tmpLanguage,
                                ).apply {
                                    // NULL JSON columns are passed to the converters as null, and
                                    // the converter decides what that becomes.
                                    episodes = IxdaTraJsonConverters.parseEpisodes(if (_stmt.isNull(_columnIndexOfEpisodes)) null else _stmt.getText(_columnIndexOfEpisodes))
                                    categories = IxdaTraJsonConverters.parseCategories(if (_stmt.isNull(_columnIndexOfCategories)) null else _stmt.getText(_columnIndexOfCategories))
                                    tags = IxdaTraJsonConverters.parseTags(if (_stmt.isNull(_columnIndexOfTags)) null else _stmt.getText(_columnIndexOfTags))
                                    // These three numeric fields are set after construction
                                    // because the constructor takes only the first seven values.
                                    totalCollectCount = _stmt.getLong(_columnIndexOfTotalCollectCount).toInt()
                                    // Any nonzero stored value counts as collected.
                                    isCollected = _stmt.getLong(_columnIndexOfIsCollected).toInt() != 0
                                    sType = _stmt.getLong(_columnIndexOfSType).toInt()
                                }
                        }
                        // ixdaTra may be null here, as decided by the all-NULL check above.
                        _item = IxdaTraLocal(
                            idLocal = _tmpIdLocal,
                            ixdaTra = _tmpIxdaTra,
                            shortIndex = _tmpShortIndex,
                            shortSecond = _tmpShortSecond,
                            isSave = _tmpIsSave,
                            isHistory = _tmpIsHistory,
                            createTime = _tmpCreateTime,
                        )
                        // Rows keep the query's newest-first order.
                        _result.add(_item)
                    }
                    // A query with no matching rows returns an empty list, not null.
                    return _result
                } finally {
                    // Closing in finally releases the statement whether mapping finished or threw
                    // midway.
                    _stmt.close()
                }
            }

            else -> {
                // Any kind not listed above, for example 1 is handled but 5 or -1 is not, lands
                // here. It loads history entries (isHistory == 1), newest createTime first.
                val _connection = input as SQLiteConnection
                // The statement is prepared outside try, so a failed prepare leaves nothing to
                // close.
                val _stmt: SQLiteStatement =
                    _connection.prepare("SELECT * FROM IxdaTraLocal where isHistory == 1 order by createTime desc")
                try {
                    // As in kind 4, all column lookups happen before any row is stepped, so a
                    // schema mismatch fails up front.
                    val _columnIndexOfIdLocal: kotlin.Int = getColumnIndexOrThrow(_stmt, "idLocal")
                    val _columnIndexOfShortIndex: kotlin.Int = getColumnIndexOrThrow(_stmt, "shortIndex")
                    val _columnIndexOfShortSecond: kotlin.Int = getColumnIndexOrThrow(_stmt, "shortSecond")
                    val _columnIndexOfIsSave: kotlin.Int = getColumnIndexOrThrow(_stmt, "isSave")
                    val _columnIndexOfIsHistory: kotlin.Int = getColumnIndexOrThrow(_stmt, "isHistory")
                    val _columnIndexOfCreateTime: kotlin.Int = getColumnIndexOrThrow(_stmt, "createTime")
                    val _columnIndexOfId: kotlin.Int = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle: kotlin.Int = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfTotal: kotlin.Int = getColumnIndexOrThrow(_stmt, "total")
                    val _columnIndexOfProgressState: kotlin.Int = getColumnIndexOrThrow(_stmt, "progressState")
                    val _columnIndexOfDesc: kotlin.Int = getColumnIndexOrThrow(_stmt, "desc")
                    val _columnIndexOfCoverImage: kotlin.Int = getColumnIndexOrThrow(_stmt, "coverImage")
                    val _columnIndexOfLanguage: kotlin.Int = getColumnIndexOrThrow(_stmt, "language")
                    val _columnIndexOfEpisodes: kotlin.Int = getColumnIndexOrThrow(_stmt, "episodes")
                    val _columnIndexOfCategories: kotlin.Int = getColumnIndexOrThrow(_stmt, "categories")
                    val _columnIndexOfTags: kotlin.Int = getColumnIndexOrThrow(_stmt, "tags")
                    val _columnIndexOfTotalCollectCount: kotlin.Int = getColumnIndexOrThrow(_stmt, "totalCollectCount")
                    val _columnIndexOfIsCollected: kotlin.Int = getColumnIndexOrThrow(_stmt, "isCollected")
                    val _columnIndexOfSType: kotlin.Int = getColumnIndexOrThrow(_stmt, "sType")
                    val _result: MutableList<IxdaTraLocal> = mutableListOf()
                    while (_stmt.step()) {
                        val _item: IxdaTraLocal
                        val _tmpIdLocal: kotlin.Long
                        _tmpIdLocal = _stmt.getLong(_columnIndexOfIdLocal)
                        val _tmpShortIndex: kotlin.Int
                        // Narrowed as in kind 4: values outside the Int range wrap.
                        _tmpShortIndex = _stmt.getLong(_columnIndexOfShortIndex).toInt()
                        val _tmpShortSecond: kotlin.Int
                        _tmpShortSecond = _stmt.getLong(_columnIndexOfShortSecond).toInt()
                        val _tmpIsSave: Boolean
                        val _tmp: kotlin.Int
                        _tmp = _stmt.getLong(_columnIndexOfIsSave).toInt()
                        // Any nonzero stored value counts as true.
                        _tmpIsSave = _tmp != 0
                        val _tmpIsHistory: Boolean
                        val _tmp_1: kotlin.Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsHistory).toInt()
                        _tmpIsHistory = _tmp_1 != 0
                        val _tmpCreateTime: kotlin.Long
                        _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime)
                        // A null ShortPlay only when all embedded columns are NULL. Otherwise NULL
                        // numbers default to 0.
                        val _tmpIxdaTra: ShortPlay?
                        if (((
                                (
                                    (
                                        _stmt.isNull(_columnIndexOfId) &&
                                            _stmt.isNull(_columnIndexOfTitle)
                                        ) &&
                                        _stmt.isNull(_columnIndexOfTotal)
                                    ) &&
                                    _stmt.isNull(_columnIndexOfProgressState)
                                ) &&
                                _stmt.isNull(_columnIndexOfDesc)
                            ) &&
                            _stmt.isNull(_columnIndexOfCoverImage) &&
                            _stmt.isNull(_columnIndexOfLanguage) &&
                            _stmt.isNull(_columnIndexOfEpisodes) &&
                            _stmt.isNull(_columnIndexOfCategories) &&
                            _stmt.isNull(_columnIndexOfTags) &&
                            _stmt.isNull(_columnIndexOfTotalCollectCount) &&
                            _stmt.isNull(_columnIndexOfIsCollected) &&
                            _stmt.isNull(_columnIndexOfSType)
                        ) {
                            _tmpIxdaTra = null
                        } else {
                            val _tmpId: kotlin.Long
                            // As in kind 4, a NULL id beside other embedded data reads as 0.
                            _tmpId = _stmt.getLong(_columnIndexOfId)
                            val _tmpTitle: String?
                            if (_stmt.isNull(_columnIndexOfTitle)) {
                                _tmpTitle = null
                            } else {
                                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                            }
                            val _tmpTotal: kotlin.Int
                            _tmpTotal = _stmt.getLong(_columnIndexOfTotal).toInt()
                            val _tmpProgressState: kotlin.Int
                            _tmpProgressState = _stmt.getLong(_columnIndexOfProgressState).toInt()
                            val _tmpDesc: String?
                            if (_stmt.isNull(_columnIndexOfDesc)) {
                                _tmpDesc = null
                            } else {
                                _tmpDesc = _stmt.getText(_columnIndexOfDesc)
                            }
                            val _tmpCoverImage: String?
                            if (_stmt.isNull(_columnIndexOfCoverImage)) {
                                _tmpCoverImage = null
                            } else {
                                _tmpCoverImage = _stmt.getText(_columnIndexOfCoverImage)
                            }
                            val _tmpLanguage: String?
                            if (_stmt.isNull(_columnIndexOfLanguage)) {
                                _tmpLanguage = null
                            } else {
                                _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
                            }
                            _tmpIxdaTra =
                                ShortPlay(
                                    _tmpId,
                                    _tmpTitle,
                                    _tmpTotal,
                                    _tmpProgressState,
                                    _tmpDesc,
                                    _tmpCoverImage,
                                    _tmpLanguage,
                                ).apply {
                                    // NULL JSON columns reach the converters as null here too.
                                    episodes = IxdaTraJsonConverters.parseEpisodes(if (_stmt.isNull(_columnIndexOfEpisodes)) null else _stmt.getText(_columnIndexOfEpisodes))
                                    categories = IxdaTraJsonConverters.parseCategories(if (_stmt.isNull(_columnIndexOfCategories)) null else _stmt.getText(_columnIndexOfCategories))
                                    tags = IxdaTraJsonConverters.parseTags(if (_stmt.isNull(_columnIndexOfTags)) null else _stmt.getText(_columnIndexOfTags))
                                    // NULL counts read as 0. These fields are set after
                                    // construction, as in kind 4.
                                    totalCollectCount = _stmt.getLong(_columnIndexOfTotalCollectCount).toInt()
                                    isCollected = _stmt.getLong(_columnIndexOfIsCollected).toInt() != 0
                                    sType = _stmt.getLong(_columnIndexOfSType).toInt()
                                }
                        }
                        _item = IxdaTraLocal(
                            idLocal = _tmpIdLocal,
                            ixdaTra = _tmpIxdaTra,
                            shortIndex = _tmpShortIndex,
                            shortSecond = _tmpShortSecond,
                            isSave = _tmpIsSave,
                            isHistory = _tmpIsHistory,
                            createTime = _tmpCreateTime,
                        )
                        _result.add(_item)
                    }
                    // No history rows give an empty list, not null.
                    return _result
                } finally {
                    // The statement is closed even if a converter or lookup throws.
                    _stmt.close()
                }
            }
        }
    }
}
