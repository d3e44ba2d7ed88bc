package app.exit

import ads.AdsManager
import app.base.BaseDialogFragment
import app.callback.ActionCallback
import app.network.setDebouncedClickListener
import app.ui.binding.ExitAppDlgBinding
import com.zenvovia.liveshort.ixdatra.goodreels.R

/**
 * The exit dialog (its callers name it in app.exit, app.exitdialog and screens): a native ad, exit
 * and cancel. Exit hands over to the listener, which counts the back and leaves the app.
 */
class NativeAdFragment : BaseDialogFragment<ExitAppDlgBinding>(R.layout.exit_app_dlg) {

    var listener: ActionCallback? = null

    override fun initViews() {
        AdsManager.showNativeAd(baseActivity, binding.frExitAppNativeAds, AdsManager.nativeExitEnabled)
        binding.tvExitAppCancel.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.tvExitAppExit.setDebouncedClickListener {
            dismissAllowingStateLoss()
            listener?.onExit()
        }
    }
}
