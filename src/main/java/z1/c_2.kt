package z1

import app.collection.DefaultCallback
import qa.e_2

/** androidx.sqlite's framework database reflection (private there): [d] is SQLiteDatabase's hidden getThreadSession method, looked up on first use. */
object c_2 {
    @JvmField
    val d = e_2 { DefaultCallback(18).invoke() }
}
