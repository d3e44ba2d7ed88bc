package db

/** A prepared SQLite statement with its result columns: androidx.sqlite's. */
typealias SqliteStatement = androidx.sqlite.SQLiteStatement
