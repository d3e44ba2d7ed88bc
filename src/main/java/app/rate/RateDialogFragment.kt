package app.rate

import android.content.Intent
import android.net.Uri
import app.ads.callbacks.AppPrefs
import app.base.BaseDialogFragment
import app.network.setDebouncedClickListener
import app.ui.binding.RateDlgBinding
import com.zenvovia.liveshort.ixdatra.goodreels.R

/**
 * The rate dialog (also named RateAppDialog and AppRateDialog by its callers). Rating marks the app
 * rated and opens its store page; exit hands back to the listener, which leaves the app when the
 * dialog was shown on back.
 */
class RateDialogFragment : BaseDialogFragment<RateDlgBinding>(R.layout.rate_dlg) {

    /** What the dialog's owner does once the user has rated, or chose to leave. */
    interface CallbackAppRateOption {
        fun hideView() {}

        fun onExitHome() {}
    }

    var listener: CallbackAppRateOption? = null

    override fun initViews() {
        binding.tvRate.setDebouncedClickListener {
            AppPrefs.setRateApp()
            runCatching {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK)))
            }
            listener?.hideView()
            dismissAllowingStateLoss()
        }
        binding.tvExit.setDebouncedClickListener {
            dismissAllowingStateLoss()
            listener?.onExitHome()
        }
    }

    companion object {
        const val STORE_LINK = "https://play.google.com/store/apps/details?id=com.zenvovia.liveshort.ixdatra.goodreels"
    }
}
