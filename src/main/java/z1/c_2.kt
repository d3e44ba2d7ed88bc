package z1

import app.collection.DefaultCallback

/** androidx.sqlite's framework database reflection (private there): [d] is SQLiteDatabase's hidden getThreadSession method, looked up on first use. */
object c_2 {
    @JvmField
    val d = lazy(LazyThreadSafetyMode.NONE) { DefaultCallback(18).invoke() }
}
