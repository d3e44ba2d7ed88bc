package ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Native ad callback; types 0 and 1 cache the ad in AdsManager.nativeFullAd, any other type just
 * forwards the ad.
 */
public final class NativeLoadCallback extends NativeCallback {
    public final int type;
    public final Function<?> onLoaded;
    public final Function0<?> onFailed;

    public NativeLoadCallback(Function<?> onLoaded, Function0<?> onFailed, int type) {
        this.type = type;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public final void onAdFailedToLoad() {
        switch (type) {
            case 0:
                super.onAdFailedToLoad();
                onFailed.invoke();
                return;
            case 1:
                super.onAdFailedToLoad();
                onFailed.invoke();
                return;
            default:
                // Default type skips the superclass handler and only runs the failure action.
                Function0<?> action = onFailed;
                action.invoke();
                return;
        }
    }

    @Override
    public void onAdImpression() {
        switch (type) {
            case 0:
                super.onAdImpression();
                // Clears the cached ad once it has been shown so it is not displayed twice.
                AdsManager.nativeFullAd = null;
                return;
            case 1:
                super.onAdImpression();
                AdsManager.nativeFullAd = null;
                return;
            default:
                super.onAdImpression();
                return;
        }
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        switch (type) {
            case 0:
                super.onNativeAdLoaded(nativeAd);
                // Cache before invoking onLoaded so the action can read the ad.
                AdsManager.nativeFullAd = nativeAd;
                ((Function0<?>) onLoaded).invoke();
                return;
            case 1:
                super.onNativeAdLoaded(nativeAd);
                AdsManager.nativeFullAd = nativeAd;
                ((Function0<?>) onLoaded).invoke();
                return;
            default:
                Function<?> callback = onLoaded;
                try {
                    ((Function1<NativeAd, ?>) callback).invoke(nativeAd);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
