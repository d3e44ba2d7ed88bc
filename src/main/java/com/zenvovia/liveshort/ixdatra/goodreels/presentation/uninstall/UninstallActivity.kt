package com.zenvovia.liveshort.ixdatra.goodreels.presentation.uninstall

import ads.AdsManager
import android.view.LayoutInflater
import app.base.BaseActivity
import app.network.isNetworkAvailable
import app.network.setDebouncedClickListener
import app.ui.binding.UninstallActivityBinding
import app.uninstall.ui.AdLoadCallback
import app.uninstall.ui.UninstallActionListener
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.ConsentHelper

/**
 * Opened from the uninstall shortcut: keep the app (-> Main), or any problem row / "still
 * uninstall" goes on to the reasons.
 */
class UninstallActivity : BaseActivity<UninstallActivityBinding>() {
    override fun createBinding(inflater: LayoutInflater) = UninstallActivityBinding.inflate(inflater)

    override fun initViews() {
        // The native ad loads only with a network, consent that allows ads, and the remote flag
        // on.
        if (isNetworkAvailable() && ConsentHelper.getInstance(this).canRequestAds() && AdsManager.nativeUninstallEnabled)
            Admob.getInstance().loadNativeAd(this, AdsManager.getAdText(this, "native_uninstall"), AdLoadCallback(this, 0))
        // Listener kind 0 is keep; kinds 1 to 4 are the problem rows, in order.
        binding.tvUninstallKeep.setDebouncedClickListener(UninstallActionListener(this, 0))
        binding.tvUninstallProblemFind.setDebouncedClickListener(UninstallActionListener(this, 1))
        binding.tvUninstallProblemPlay.setDebouncedClickListener(UninstallActionListener(this, 2))
        binding.tvUninstallProblemAds.setDebouncedClickListener(UninstallActionListener(this, 3))
        binding.tvUninstallProblemOther.setDebouncedClickListener(UninstallActionListener(this, 4))
        // Unlike the rows above, this listener is not debounced.
        binding.tvUninstallGoOn.setOnClickListener { launchActivity(UninstallReasonActivity::class.java) }
    }
}
