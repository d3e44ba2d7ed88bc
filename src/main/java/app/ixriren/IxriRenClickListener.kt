package app.ixriren

import ads.AdsManager
import android.view.View
import androidx.lifecycle.viewModelScope
import com.nlbn.ads.util.Admob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IxriRenClickListener(
    private val dialog: IxriRenForYouDialog,
    private val kind: Int
) : Function1<View, Unit> {

    /**
     * The kind chooses the action: 0 is close, 1 is save, and any other value is play.
     */
    override fun invoke(it: View) {
        with(dialog) {
            when (kind) {
                0 -> {
                    // Nothing happens when the dialog has no host activity.
                    val activity = baseActivity ?: return
                    // With ads enabled a preloaded interstitial is shown, otherwise one is loaded
                    // first; both paths are gated by the back-home flag and the full-ads setting.
                    if (AdsManager.adsEnabled) {
                        AdsManager.showInterAd(
                            activity,
                            AdsManager.backHomeInterAd,
                            AdsManager.backHomeEnabled && Admob.getInstance().isLoadFullAds,
                            InterShowCallback(activity, this, 0)
                        )
                    } else {
                        AdsManager.loadInterAd(
                            context = activity,
                            adsId = AdsManager.getAdText(activity, "inter_back_home"),
                            isEnabled = AdsManager.backHomeEnabled && Admob.getInstance().isLoadFullAds,
                            onNeedSkip = InterLoadCallback(this, 0)
                        )
                    }
                }

                // Save shows no ad and runs on the view model scope, so it is not tied to the
                // dialog's lifetime.
                1 -> {
                    val viewModel = viewModel
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        IxriRenClickCoroutine(viewModel).run()
                    }
                }

                else -> {
                    // The play path mirrors the close path, but uses the hot pick ad, flag and key
                    // and passes 1 to the callbacks instead of 0.
                    val activity = baseActivity ?: return
                    if (AdsManager.adsEnabled) {
                        AdsManager.showInterAd(
                            activity,
                            AdsManager.ixriRenInterAd,
                            AdsManager.ixriRenEnabled && Admob.getInstance().isLoadFullAds,
                            InterShowCallback(activity, this, 1)
                        )
                    } else {
                        AdsManager.loadInterAd(
                            context = activity,
                            adsId = AdsManager.getAdText(activity, "inter_hot_pick"),
                            isEnabled = AdsManager.ixriRenEnabled && Admob.getInstance().isLoadFullAds ,
                            onNeedSkip = InterLoadCallback(this, 1)
                        )
                    }
                }
            }
        }
    }
}
