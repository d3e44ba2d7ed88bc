package dbconfig

import android.content.Context
import helper.Delegate

/**
 * Plain holder; a null name is passed on as given.
 */
class DatabaseConfiguration constructor(
    val context: Context,

    val name: String?,

    val callback: Delegate,

    val useNoBackup: Boolean,

    val allowDataLoss: Boolean,

    )
