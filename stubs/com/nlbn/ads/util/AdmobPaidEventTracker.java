/* Stand-in for a missing piece of the private ad wrapper com.nlbn.ads (not served), written from its callers. */
package com.nlbn.ads.util;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;

/** Banner revenue. */
class AdmobPaidEventTracker implements OnPaidEventListener {
    final AdView adView;

    AdmobPaidEventTracker(int kind, Object listener, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        FirebaseUtil.b(adView.getContext(), value, null, AdType.BANNER);
    }
}
