package wrapper

import android.content.Context
import android.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.collection.SimpleArrayMap

/**
 * A framework action-mode callback driven by support action modes: each support mode gets one
 * framework wrapper, and each menu one wrapped menu ([menus]).
 */
class CallbackWrapper(@JvmField val context: Context, @JvmField val wrappedCallback: ActionMode.Callback) {
    private val actionModes = ArrayList<Pair<androidx.appcompat.view.ActionMode, SupportActionModeWrapper>>()

    @JvmField
    val menus = SimpleArrayMap<Any?, Any?>()

    fun getActionModeWrapper(mode: androidx.appcompat.view.ActionMode): ActionMode {
        // Matched by identity, so a support mode keeps one wrapper. Entries are never removed
        // here, so the list only grows.
        actionModes.firstOrNull { it.first === mode }?.let { return it.second }
        return SupportActionModeWrapper(context, mode).also { actionModes.add(mode to it) }
    }
}
