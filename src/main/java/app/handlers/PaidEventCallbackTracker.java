package app.handlers;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.nlbn.ads.callback.NativeCallback;
import com.nlbn.ads.util.AdType;
import com.nlbn.ads.util.FirebaseUtil;

/**
 * Acts as the load listener at kind 0 (the three-argument constructor) and as the paid-event
 * listener at any other kind. Every paid-event kind logs, records the value under AdType.NATIVE
 * and reports revenue.
 */
public final class PaidEventCallbackTracker implements NativeAd.OnNativeAdLoadedListener, OnPaidEventListener {
    public final String adUnitId;
    public final Context context;
    public final NativeCallback callback;
    public final int kind;

    public PaidEventCallbackTracker(Context context, String adUnitId, int kind, NativeCallback nativeCallback) {
        this.kind = kind;
        this.context = context;
        this.adUnitId = adUnitId;
        this.callback = nativeCallback;
    }

    @Override // com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        this.callback.onNativeAdLoaded(nativeAd);
        // The loaded ad gets a new tracker of kind 1, so its paid events are recorded against the
        // same unit id and callback. The callback hears about the ad before the listener is
        // attached.
        nativeAd.setOnPaidEventListener(new PaidEventCallbackTracker(this.context, this.adUnitId, 1, this.callback));
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 1:
                Log.d("Admob", "OnPaidEvent getNativeAds:" + adValue.getValueMicros());
                FirebaseUtil.b(this.context, adValue, this.adUnitId, AdType.NATIVE);
                // Revenue is passed in micros, not currency units: 1,500,000 micros means 1.5
                // units.
                this.callback.onEarnRevenue(Double.valueOf(adValue.getValueMicros()));
                return;
            case 2:
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                FirebaseUtil.b(this.context, adValue, this.adUnitId, AdType.NATIVE);
                this.callback.onEarnRevenue(Double.valueOf(adValue.getValueMicros()));
                return;
            case 3:
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                FirebaseUtil.b(this.context, adValue, this.adUnitId, AdType.NATIVE);
                this.callback.onEarnRevenue(Double.valueOf(adValue.getValueMicros()));
                return;
            case 4:
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                FirebaseUtil.b(this.context, adValue, this.adUnitId, AdType.NATIVE);
                this.callback.onEarnRevenue(Double.valueOf(adValue.getValueMicros()));
                return;
            default:
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                FirebaseUtil.b(this.context, adValue, this.adUnitId, AdType.NATIVE);
                this.callback.onEarnRevenue(Double.valueOf(adValue.getValueMicros()));
                return;
        }
    }

    /**
     * Kind 0 is for use as a load listener; if it receives a paid event, the default branch
     * handles it.
     */
    public PaidEventCallbackTracker(Context context, String adUnitId, NativeCallback nativeCallback) {
        this.kind = 0;
        this.callback = nativeCallback;
        this.context = context;
        this.adUnitId = adUnitId;
    }
}
