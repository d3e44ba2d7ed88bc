package z1

import app.collection.DefaultCallback

/** androidx.sqlite's framework database reflection (private there): SQLiteDatabase's hidden getThreadSession method, looked up on first use. */
object FrameworkSQLiteDatabase {
    /**
     * NONE takes no lock, so concurrent first reads may run the lookup more than once.
     */
    @JvmField
    val getThreadSessionMethod = lazy(LazyThreadSafetyMode.NONE) { DefaultCallback(18).invoke() }
}
