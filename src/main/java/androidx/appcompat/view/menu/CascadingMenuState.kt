package androidx.appcompat.view.menu

import android.os.Handler
import android.os.Looper

/** A cascading menu popup's hover state: subMenuHoverHandler posts the delayed sub-menu switches, showingMenus holds the menus showing, outermost first. */
class CascadingMenuState {
    /**
     * The handler is bound to the main looper, so posted switches run on the UI thread.
     */
    @JvmField
    val subMenuHoverHandler = Handler(Looper.getMainLooper())

    @JvmField
    val showingMenus = ArrayList<CascadingMenuInfo>()
}
