package includes

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of an included permission layout: only its root is looked up. */
class PermissionLayoutBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        /**
         * bind does no lookup or check, so any view is accepted as the root.
         */
        @JvmStatic
        fun bind(view: View): PermissionLayoutBinding = PermissionLayoutBinding(view)
    }
}
