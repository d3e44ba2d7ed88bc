package webbridge

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

import androidx.viewbinding.ViewBinding

import com.zenvovia.liveshort.ixdatra.goodreels.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.nativead.MediaView
import app.util.ViewFinder

/**
 * The shimmer native-ad include's binding (kind 1, target = its root); the merged library kinds
 * of the first commit that no served library or caller takes are not part of the build.
 */
open class SavedStateHolder : ViewBinding {
    @JvmField
    val kind: Int

    @JvmField
    var target: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        target = value
    }

    val isUnset: Boolean get() = target == null

    companion object {
        @JvmStatic
        fun bind(rootView: View): SavedStateHolder {
            // id always names the first view found missing, so the exception points at it. For
            // example, if ad_body is absent the message names ad_body, not the later views.
            var id = R.id.ad_advertiser
            if (ViewFinder.findChildViewById(R.id.ad_advertiser, rootView) != null) {
                id = R.id.ad_body
                if (ViewFinder.findChildViewById(R.id.ad_body, rootView) != null) {
                    id = R.id.ad_call_to_action
                    if (ViewFinder.findChildViewById(R.id.ad_call_to_action, rootView) != null) {
                        id = R.id.ad_headline
                        if (ViewFinder.findChildViewById(R.id.ad_headline, rootView) != null) {
                            id = R.id.ad_media
                            if (ViewFinder.findChildViewById(R.id.ad_media, rootView) != null) {
                                id = R.id.ad_unit_content
                                if (ViewFinder.findChildViewById(R.id.ad_unit_content, rootView) != null) {
                                    // The root view itself must be a ShimmerFrameLayout, or the
                                    // cast throws.
                                    return SavedStateHolder(rootView as ShimmerFrameLayout, 1)
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun getRoot(): View = target as ShimmerFrameLayout
}
