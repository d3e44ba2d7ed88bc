package dbconfig

/** androidx's SQLite open helper under its other name. */
typealias DatabaseOpenHelper = androidx.sqlite.db.SupportSQLiteOpenHelper
