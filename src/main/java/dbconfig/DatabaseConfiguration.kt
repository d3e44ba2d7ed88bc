package dbconfig

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * Plain holder; a null name is passed on as given.
 */
class DatabaseConfiguration constructor(
    val context: Context,

    val name: String?,

    val callback: SupportSQLiteOpenHelper.Callback,

    val useNoBackup: Boolean,

    val allowDataLoss: Boolean,

    )
