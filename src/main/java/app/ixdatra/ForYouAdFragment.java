package app.ixdatra;

import android.util.Log;

import androidx.room.NativeAdFailedAction;

import com.nlbn.ads.util.Admob;

import ads.AdsManager;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.collection.DeferredViewAction;
import app.collection.UiActionDispatcher;
import app.ui.binding.FullAdBinding;

/**
 * Fragment that shows a full native ad for the For You screen.
 */
public final class ForYouAdFragment extends BaseFragment<FullAdBinding> {
    @Override
    public final FullAdBinding createBinding() {
        return FullAdBinding.inflate(getLayoutInflater());
    }

    /**
     * Left empty because all loading happens in initData.
     */
    @Override
    public final void onReady() {
    }

    /**
     * Requests the ad every time initData runs, and nothing is cached here.
     */
    @Override
    public final void initData() {
        // Without an attached activity nothing is loaded.
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            // Logs, at error level, the ad unit text it is about to request.
            Log.e("TAG", "native_full_for_you: " + AdsManager.getAdText(baseActivity, "native_full_for_you"));
            // Full ads are requested only when notification permission is enabled and full ads are
            // allowed; the three actions handle the load outcome.
            AdsManager.loadNativeAdWithCallback(baseActivity, AdsManager.getAdText(baseActivity, "native_full_for_you"), AdsManager.INSTANCE.getNativeFullForYouEnabled() && Admob.getInstance().isLoadFullAds(), o -> { new UiActionDispatcher(12, baseActivity, this).invoke(o); return kotlin.Unit.INSTANCE; }, new NativeAdFailedAction(this, 12), () -> { new DeferredViewAction(3, this, baseActivity).invoke(); return kotlin.Unit.INSTANCE; });
        }
    }
}
