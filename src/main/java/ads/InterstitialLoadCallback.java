package ads;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.util.Admob;

import app.network.AppExtensionsKt;
import kotlin.jvm.functions.Function0;

/**
 * Interstitial callback; type 0 stores the ad in epInterAd, any other type in ep20InterAd.
 */
public final class InterstitialLoadCallback extends AdCallback {
    public final int type;
    public final Context context;
    public final Function0<?> onContinue;
    public final Function0<?> onNativeLoaded;

    public InterstitialLoadCallback(Context context, Function0<?> onContinue, Function0<?> onNativeLoaded, int type) {
        this.type = type;
        this.context = context;
        this.onContinue = onContinue;
        this.onNativeLoaded = onNativeLoaded;
    }

    @Override
    public final void onInterstitialLoad(InterstitialAd interstitialAd) {
        switch (type) {
            case 0:
                super.onInterstitialLoad(interstitialAd);
                AdsManager.epInterAd = interstitialAd;
                Context context = this.context;
                // A native full ad is fetched only when online, none is cached, and full ads are
                // enabled; otherwise continue at once.
                if (!AppExtensionsKt.isNetworkAvailable(context) || AdsManager.nativeFullAd != null || !Admob.getInstance().isLoadFullAds()) {
                    onContinue.invoke();
                    return;
                } else {
                    // Native load reuses onContinue as its failure action, so the flow always
                    // moves on even if the native ad fails.
                    Admob.getInstance().loadNativeAd(context, AdsManager.getAdText(context, "native_full_all"), new NativeLoadCallback(onNativeLoaded, onContinue, 0));
                    return;
                }
            default:
                super.onInterstitialLoad(interstitialAd);
                AdsManager.ep20InterAd = interstitialAd;
                Context context2 = this.context;
                if (!AppExtensionsKt.isNetworkAvailable(context2) || AdsManager.nativeFullAd != null || !Admob.getInstance().isLoadFullAds()) {
                    onContinue.invoke();
                    return;
                } else {
                    Admob.getInstance().loadNativeAd(context2, AdsManager.getAdText(context2, "native_full_all"), new NativeLoadCallback(onNativeLoaded, onContinue, 1));
                    return;
                }
        }
    }

    @Override
    public final void onInterstitialLoadFaild() {
        switch (type) {
            case 0:
                super.onInterstitialLoadFaild();
                // Clears the slot so a stale ad from an earlier load is not shown, then continues.
                AdsManager.epInterAd = null;
                onContinue.invoke();
                return;
            default:
                super.onInterstitialLoadFaild();
                AdsManager.ep20InterAd = null;
                onContinue.invoke();
                return;
        }
    }
}
