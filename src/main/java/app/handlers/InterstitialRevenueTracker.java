package app.handlers;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.callback.AdCallback;
import com.nlbn.ads.util.AdType;
import com.nlbn.ads.util.FirebaseUtil;

/**
 * Every kind does the same thing. It logs, records the value under AdType.INTERSTITIAL with the
 * ad's own unit id, then reports revenue in micros.
 */
public final class InterstitialRevenueTracker implements OnPaidEventListener {
    public final int kind;
    public final Context context;
    public final InterstitialAd interstitialAd;
    public final AdCallback callback;

    public InterstitialRevenueTracker(Context context, InterstitialAd interstitialAd, AdCallback adCallback, int kind) {
        this.kind = kind;
        this.context = context;
        this.interstitialAd = interstitialAd;
        this.callback = adCallback;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            case 0:
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                // The unit id is read from the ad on each event rather than stored at
                // construction.
                FirebaseUtil.b(this.context, adValue, this.interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
                // Recording runs before the callback, so an exception thrown by the callback does
                // not skip it.
                this.callback.onEarnRevenue(Double.valueOf(adValue.getValueMicros()));
                return;
            default:
                Log.d("Admob", "OnPaidEvent getInterstitalAds:" + adValue.getValueMicros());
                FirebaseUtil.b(this.context, adValue, this.interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
                this.callback.onEarnRevenue(Double.valueOf(adValue.getValueMicros()));
                return;
        }
    }
}
