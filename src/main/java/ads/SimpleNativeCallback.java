package ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;

/**
 * Background preload of the full native ad; the loading flag is cleared on success and failure
 * alike.
 */
public final class SimpleNativeCallback extends NativeCallback {
    @Override
    public final void onAdFailedToLoad() {
        super.onAdFailedToLoad();
        AdsManager.nativeFullLoading = false;
    }

    @Override
    public final void onAdImpression() {
        super.onAdImpression();
        // A shown ad is dropped so it is never reused.
        AdsManager.nativeFullAd = null;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        super.onNativeAdLoaded(nativeAd);
        AdsManager.nativeFullAd = nativeAd;
        AdsManager.nativeFullLoading = false;
    }
}
