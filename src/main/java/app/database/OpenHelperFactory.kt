package app.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import dbconfig.DatabaseConfiguration

/**
 * Because this is an alias, OpenHelper and SupportSQLiteOpenHelper are the same type.
 */
typealias OpenHelper = SupportSQLiteOpenHelper

/** Makes the open helper of the database a configuration describes. */
fun interface OpenHelperFactory {
    fun create(configuration: DatabaseConfiguration): OpenHelper
}
