package androidx.appcompat.app

import androidx.appcompat.view.menu.MenuBuilder

/** An app-compat panel: its feature id and its menu. */
class PanelState(@JvmField val featureId: Int) {
    /**
     * If this is null and no menu is passed, callOnPanelClosed reports nothing.
     */
    @JvmField
    var menu: MenuBuilder? = null
}
