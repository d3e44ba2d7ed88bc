package androidx.core.view

import android.view.View
import android.view.WindowInsetsController

/** The window-insets controller state (API 30): its view or its platform controller. */
class WindowInsetsControllerState(@JvmField val owner: Any?, @JvmField val kind: Int) {
    /**
     * Both start null, and either view or controller is set to act.
     */
    @JvmField
    var view: View? = null

    @JvmField
    var controller: WindowInsetsController? = null
}
