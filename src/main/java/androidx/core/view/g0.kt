package androidx.core.view

import android.view.View
import android.view.WindowInsetsController

/** The window-insets controller state (API 30): its view ([c]) or its platform controller ([d]). */
class g0(@JvmField val owner: Any?, @JvmField val kind: Int) {
    @JvmField
    var c: View? = null

    @JvmField
    var d: WindowInsetsController? = null
}
