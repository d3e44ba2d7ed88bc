package app.dialog

import app.base.BaseDialogFragment
import app.network.getDimension
import app.network.setDebouncedClickListener
import app.network.setPinkGradient
import app.ui.binding.NoConnectDlgBinding
import com.zenvovia.liveshort.ixdatra.goodreels.R

class NoConnectDialog : BaseDialogFragment<NoConnectDlgBinding>(R.layout.no_connect_dlg) {
    /**
     * Cancel uses kind 0, which finishes the task's activities. OK uses kind 1, which opens system
     * settings.
     */
    override fun initViews() {
        binding.tvNoConnectOK.setPinkGradient(getDimension(R.dimen.dimen_16))
        binding.tvNoConnectCancel.setDebouncedClickListener(ViewClickHandler(this, 0))
        binding.tvNoConnectOK.setDebouncedClickListener(ViewClickHandler(this, 1))
    }
}
