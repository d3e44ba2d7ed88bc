package app.exit

import ads.AdsManager
import app.base.BaseDialogFragment
import app.callback.ActionCallback
import app.network.isNetworkAvailable
import app.network.setDebouncedClickListener
import app.uninstall.ui.AdLoadCallback
import app.ui.binding.ExitAppDlgBinding
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper
import com.zenvovia.liveshort.ixdatra.goodreels.R

/**
 * The exit dialog (its callers name it in app.exit, app.exitdialog and screens): a native ad, exit
 * and cancel. Exit hands over to the listener, which counts the back and leaves the app.
 */
class NativeAdFragment : BaseDialogFragment<ExitAppDlgBinding>(R.layout.exit_app_dlg) {

    var listener: ActionCallback? = null

    override fun initViews() {
        // The ad is requested only when the network is up, ads are consented to and the exit flag
        // is on. Otherwise the dialog shows without an ad.
        if (baseActivity.isNetworkAvailable() && ConsentHelper.getInstance(baseActivity).canRequestAds() && AdsManager.nativeExitEnabled)
            Admob.getInstance().loadNativeAd(baseActivity, AdsManager.getAdText(baseActivity, "native_exit"), AdLoadCallback(this, 3))
        binding.tvExitAppCancel.setDebouncedClickListener { dismissAllowingStateLoss() }
        binding.tvExitAppExit.setDebouncedClickListener {
            // This dismisses before notifying the listener. dismissAllowingStateLoss does not
            // throw if the state was already saved.
            dismissAllowingStateLoss()
            listener?.onExit()
        }
    }
}
