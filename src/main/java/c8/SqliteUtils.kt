package c8

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object SqliteUtils {
    /** Runs one statement that returns no rows. */
    fun execSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
