package androidx.room

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Room's connection manager as its driver wrapper reads it: configured (b), initializing (c), the
 * configuration (d) and the open delegate (e).
 */
class d0_2(@JvmField val d: DatabaseConfiguration, @JvmField val e: RoomOpenDelegate) {
    @JvmField
    var b = false

    @JvmField
    var c = false

    companion object {
        /** Settings of every connection: a busy database is waited for instead of failing at once. */
        @JvmStatic
        fun b(connection: SQLiteConnection) = connection.execSQL("PRAGMA busy_timeout = 3000")

        /**
         * The first connection: journal mode and settings, the schema created on a new database
         * (version 0), then opened; the manager counts as configured after it.
         */
        @JvmStatic
        fun a(manager: d0_2, connection: SQLiteConnection) {
            val isWal = manager.d.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
            connection.execSQL(if (isWal) "PRAGMA journal_mode = WAL" else "PRAGMA journal_mode = TRUNCATE")
            connection.execSQL(if (isWal) "PRAGMA synchronous = NORMAL" else "PRAGMA synchronous = FULL")
            b(connection)
            val version = connection.prepare("PRAGMA user_version").use { if (it.step()) it.getLong(0) else 0L }
            if (version == 0L) {
                manager.e.createAllTables(connection)
                manager.e.onCreate(connection)
                connection.execSQL("PRAGMA user_version = ${manager.e.version}")
            }
            manager.e.onOpen(connection)
            manager.b = true
        }
    }
}
