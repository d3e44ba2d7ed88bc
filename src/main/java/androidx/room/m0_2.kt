package androidx.room

/** Room's pooled query entry. */
object m0_2 {
    /** A pooled query for [sql] with [argCount] arguments; release it after use. */
    @JvmStatic
    fun g(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
