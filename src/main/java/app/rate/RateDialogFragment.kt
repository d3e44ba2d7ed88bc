package app.rate

import androidx.transition.CallbackAdapter
import app.ads.callbacks.AppPrefs
import app.base.BaseDialogFragment
import app.network.setDebouncedClickListener
import app.ui.binding.RateDlgBinding
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManagerFactory
import com.nlbn.ads.rate.RateAppDiaLog
import com.zenvovia.liveshort.ixdatra.goodreels.R

/**
 * The rate dialog (a RateAppDiaLog to CallbackAdapter). Rating marks the app rated and asks Play for the
 * in-app review flow, which CallbackAdapter kind 8 launches; exit hands back to the listener, which leaves the
 * app when the dialog was shown on back.
 */
class RateDialogFragment : BaseDialogFragment<RateDlgBinding>(R.layout.rate_dlg), RateAppDiaLog {

    /** What the dialog's owner does once the user has rated, or chose to leave. */
    interface CallbackAppRateOption {
        fun hideView() {}

        fun onExitHome() {}
    }

    var listener: CallbackAppRateOption? = null

    override fun initViews() {
        binding.tvRate.setDebouncedClickListener {
            // Marked rated before the review flow, so a failed or declined review still counts as
            // rated.
            AppPrefs.setRateApp()
            val manager = ReviewManagerFactory.create(requireContext())
            @Suppress("UNCHECKED_CAST")
            (manager.requestReviewFlow() as Task<Any?>).addOnCompleteListener(CallbackAdapter(this, 8, manager, requireActivity()))
            listener?.hideView()
            dismissAllowingStateLoss()
        }
        binding.tvExit.setDebouncedClickListener {
            // Dismissed before onExitHome, so the dialog is closed even if the listener leaves the
            // app.
            dismissAllowingStateLoss()
            listener?.onExitHome()
        }
    }
}
