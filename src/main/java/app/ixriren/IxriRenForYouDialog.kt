package app.ixriren

import ads.AdsManager
import androidx.fragment.app.viewModels
import app.base.BaseDialogFragment
import app.event.AppEvent
import app.event.AppEventBus
import app.network.collectFlowInFragment
import app.network.getDimension
import app.network.setDebouncedClickListener
import app.network.setPinkGradient
import app.observer.IxriRenObserver
import app.event.PlaybackEvent
import app.jalrinia.ViewModelFactories
import com.zenvovia.liveshort.ixdatra.goodreels.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.IxriRenForYouDlgBinding

@AndroidEntryPoint
class IxriRenForYouDialog : BaseDialogFragment<IxriRenForYouDlgBinding>(R.layout.hot_pick_for_you_dlg) {

    val viewModel: IxriRenViewModel by viewModels {
        ViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory)
    }

    /** Set by the home screen that shows the dialog. */
    var cacheHolder: Any? = null

    override fun initViews() {
        // Starts loading the hot pick interstitial early so it may be ready when play is tapped.
        baseActivity?.let { AdsManager.loadIxriRenInter(it) }
        // Kinds 0, 1 and 2 select close, save and play in IxriRenClickListener.
        binding.ivIxriRenForYouClose.setDebouncedClickListener(IxriRenClickListener(this,0))
        binding.llIxriRenForYouPlay.setPinkGradient(getDimension(R.dimen.dimen_12))
        binding.llIxriRenForYouSave.setDebouncedClickListener(IxriRenClickListener(this,1))
        binding.llIxriRenForYouPlay.setDebouncedClickListener(IxriRenClickListener(this,2))
        // The native ad is shown here and again on each playback event, both gated by the intro4
        // flag.
        baseActivity?.let { AdsManager.showNativeAd(it, binding.nativeAdContainer, AdsManager.intro4Enabled) }
    }

    override fun initData() {
        binding.vp2IxriRenForYou.addOnPageChangeListener(IxriRenObserver(this, 2))
    }

    override fun initListeners() {

        // Display and save states are collected separately, so each can update the view on its
        // own.
        collectFlowInFragment(viewModel.displayState, DisplayStateCollector(this))

        collectFlowInFragment(viewModel.saveState, ClickStateCollector(this))
    }

    override fun onEvent(event: AppEvent) {
        super.onEvent(event)
        when (event) {
            is PlaybackEvent -> {
                // Refreshes the native ad whenever playback starts.
                baseActivity?.let { AdsManager.showNativeAd(it,binding.nativeAdContainer, AdsManager.intro4Enabled) }
                AppEventBus.getInstance()?.removeStickyEvent(event)

            }
        }
    }

    /**
     * Playback selection is reported on start and deselection on stop, so the two calls stay
     * paired with the visible lifetime.
     */
    override fun onStart() {
        super.onStart()
        AppEventBus.getInstance()?.register(this)
    }

    override fun onStop() {
        super.onStop()
        AppEventBus.getInstance()?.unregister(this)
    }
}
