package androidx.room

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.renvitix.FrameViewHolder
import com.zenvovia.liveshort.ixdatra.goodreels.R

/**
 * A no-argument action picked by kind (an app lambda under a library package name): 12, the For
 * You ad page's native ad failed, so the page's loading shimmer goes; 2, a list's native-ad row
 * got no ad, so its shimmer goes and the row hides.
 */
class NativeAdFailedAction(private val host: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // If the fragment has no view or no frame, this does nothing.
            12 -> (host as Fragment).view?.findViewById<FrameLayout>(R.id.flFieldNativeFullAds)?.removeAllViews()
            // The frame is emptied and set to GONE so that the failed row takes no space in the
            // list.
            2 -> ((host as FrameViewHolder).binding.frNativeAds as FrameLayout).let { frame ->
                frame.removeAllViews()
                frame.visibility = android.view.View.GONE
            }
            else -> {}
        }
    }
}
