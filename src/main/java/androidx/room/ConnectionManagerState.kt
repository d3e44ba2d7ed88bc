package androidx.room

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Room's connection manager as its driver wrapper reads it: whether it is configured, whether it is
 * initializing, the configuration and the open delegate.
 */
class ConnectionManagerState(@JvmField val configuration: DatabaseConfiguration, @JvmField val openDelegate: RoomOpenDelegate) {
    @JvmField
    var isConfigured = false

    @JvmField
    var isInitializing = false

    companion object {
        /** Settings of every connection: a busy database is waited for instead of failing at once. */
        @JvmStatic
        fun configureConnection(connection: SQLiteConnection) = connection.execSQL("PRAGMA busy_timeout = 3000")

        /**
         * The first connection: journal mode and settings, the schema created on a new database
         * (version 0), then opened; the manager counts as configured after it.
         */
        @JvmStatic
        fun configureDatabase(manager: ConnectionManagerState, connection: SQLiteConnection) {
            val isWal = manager.configuration.journalMode == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING
            // Journal mode is set first. WAL pairs with synchronous NORMAL, and any other mode
            // pairs with FULL.
            connection.execSQL(if (isWal) "PRAGMA journal_mode = WAL" else "PRAGMA journal_mode = TRUNCATE")
            connection.execSQL(if (isWal) "PRAGMA synchronous = NORMAL" else "PRAGMA synchronous = FULL")
            configureConnection(connection)
            // With no result row, the version counts as 0, the same as on a fresh file.
            val version = connection.prepare("PRAGMA user_version").use { if (it.step()) it.getLong(0) else 0L }
            // Only version 0 creates the schema. Any other version is opened as it is, and nothing
            // here migrates it.
            if (version == 0L) {
                manager.openDelegate.createAllTables(connection)
                manager.openDelegate.onCreate(connection)
                // The version is written after creation, so a throw during creation leaves it at
                // 0.
                connection.execSQL("PRAGMA user_version = ${manager.openDelegate.version}")
            }
            manager.openDelegate.onOpen(connection)
            // This is set last, so a throw anywhere above leaves the manager unconfigured.
            manager.isConfigured = true
        }
    }
}
