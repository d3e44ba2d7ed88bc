package app.handlers

import adapters.ShortPlayAdapter
import adapters.ShortPlayViewHolder
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.bytedance.sdk.shortplay.api.ShortPlay
import com.nlbn.ads.util.AppOpenManager
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.main.MainActivity
import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvalor.RenvaLorActivity
import feed.FeedPage
import kotlin.jvm.internal.Ref

// The kinds of TaggedCallback and TaggedClickListener that need a screen (RenvaLorActivity,
// MainActivity, the For You feed), moved here unchanged; this file stays out of the build until
// those screens are in, then its kinds go back into the two classes.

// TaggedCallback as PSSDK.IClickInterceptor: the player's reward gate.
fun TaggedCallback.onInterceptClick(): Boolean {
        val activity = primary as RenvaLorActivity
        val viewModel = activity.viewModel
        val local = activity.currentLocal
        // The site index is one less than shortIndex, while the cache is keyed by shortIndex
        // itself.
        val targetSite = local.shortIndex - 1
        val rewarded = viewModel.isRewarded(secondary as ShortPlay, targetSite)
        if (!rewarded) {
            activity.sparseCache[local.shortIndex]?.show()
        }
        // Always true, so the click is consumed whether or not an ad is shown.
        return true
    }


// TaggedClickListener kinds 2 and 3.
fun TaggedClickListener.onScreenClick(v: View) {
    when (kind) {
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
            activity1.handler.postDelayed(activity1.pendingRunnable, 300L)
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
