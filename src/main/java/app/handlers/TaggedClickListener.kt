package app.handlers

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.nlbn.ads.util.NativeFullscreenDialog
import com.nlbn.ads.util.OnDismissListener

/**
 * Click listener whose behaviour is selected by [kind]:
 *   0 closes a native fullscreen dialog
 *   1 snackbar action
 *   2 opens the app's settings page from a MainActivity dialog
 *   3 short play list item click
 */
class TaggedClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {

            0 -> {
                val dialog = first as NativeFullscreenDialog
                val callback = second as OnDismissListener
                // The dismiss callback runs before the dialog is dismissed.
                callback.onDismiss()
                dialog.dismiss()
            }

            1 -> {
                val snack = first as Snackbar
                val listener = second as View.OnClickListener
                // The action listener runs with the clicked view, then the snackbar goes.
                listener.onClick(v)
                snack.dismiss()
            }

            // Kinds 2 (MainActivity's settings dialog) and 3 (a short-play item) need their
            // screens; they wait in TaggedScreenKinds.kt until those are in the build.
            else -> {}
        }
    }
}
