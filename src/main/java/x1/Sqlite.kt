package x1

/** androidx's SQLite driver: opens a connection to a database file. */
typealias SqliteOpener = androidx.sqlite.SQLiteDriver

/** androidx's SQLite connection. */
typealias SqliteDatabase = androidx.sqlite.SQLiteConnection
