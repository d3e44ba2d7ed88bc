package app.handlers

import adapters.ShortPlayAdapter
import adapters.ShortPlayViewHolder
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.google.android.material.snackbar.Snackbar
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.NativeFullscreenDialog
import com.nlbn.ads.util.OnDismissListener
import feed.FeedPage
import kotlin.jvm.internal.Ref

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

            2 -> {
                val mainActivityRef = first as Ref.ObjectRef<*>
                // The dialog is read from the ref at click time, so it must be assigned before any
                // click.
                val dialog = mainActivityRef.element as Dialog
                dialog.dismiss()
                val activity1 = second as MainActivity
                // App-resume ads are turned off so that coming back from the settings screen does
                // not show an app-open ad.
                AppOpenManager.getInstance().disableAppResumeWithActivity(MainActivity::class.java)
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", activity1.packageName, null)
                }
                // The request code 1111 identifies this return in the activity's result handling.
                activity1.startActivityForResult(intent, 1111)
                // The pending runnable runs 300 ms after settings is opened.
                activity1.mainHandler.postDelayed(activity1.pendingRunnable, 300L)
            }

            else -> { // 3 — short play list item click
                (first as ShortPlayAdapter).let { holder ->
                    holder.clickListener?.let { adapter ->
                        val play: ShortPlay = holder.itemAt((second as ShortPlayViewHolder).bindingAdapterPosition)
                        (adapter.target as FeedPage).playClickListener?.onPlayClick(play)
                    }
                }
            }
        }
    }
}
