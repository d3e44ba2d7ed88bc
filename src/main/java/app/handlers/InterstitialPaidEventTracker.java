package app.handlers;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nlbn.ads.util.AdType;
import com.nlbn.ads.util.FirebaseUtil;

/**
 * Only records paid events; unlike InterstitialRevenueTracker it has no callback to report revenue
 * to.
 */
public final class InterstitialPaidEventTracker implements OnPaidEventListener {
    public final int kind;
    public final Context context;
    public final InterstitialAd interstitialAd;

    public InterstitialPaidEventTracker(Context context, InterstitialAd interstitialAd, int kind) {
        this.kind = kind;
        this.context = context;
        this.interstitialAd = interstitialAd;
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        switch (this.kind) {
            // Kind 0 records the value as AdType.INTERSTITIAL.
            case 0:
                Log.d("Admob", "OnPaidEvent getInterstitialAds: " + adValue.getValueMicros());
                FirebaseUtil.b(this.context, adValue, this.interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
                return;
            // Every other kind records it as AdType.INTERSTITIAL too, with a different log label.
            default:
                Log.d("Admob", "OnPaidEvent loadInterstitialAds:" + adValue.getValueMicros());
                FirebaseUtil.b(this.context, adValue, this.interstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
                return;
        }
    }
}
