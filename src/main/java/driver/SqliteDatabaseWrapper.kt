package driver

/** Room's connection over an open support database. */
typealias SqliteDatabaseWrapper = androidx.room.driver.SupportSQLiteConnection
