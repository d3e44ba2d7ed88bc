/* Stand-in for a missing piece of the private ad wrapper com.nlbn.ads (not served), written from its callers. */
package com.nlbn.ads.util;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.nlbn.ads.callback.AdCallback;

class SplashPaidEventListener implements OnPaidEventListener {
    final AdmobImpl impl;
    final AdCallback callback;

    SplashPaidEventListener(AdmobImpl impl, AdCallback callback, int kind) {
        this.impl = impl;
        this.callback = callback;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        FirebaseUtil.b(impl.context, value, impl.splashInterstitialAd.getAdUnitId(), AdType.INTERSTITIAL);
        callback.onEarnRevenue((double) value.getValueMicros());
    }
}
