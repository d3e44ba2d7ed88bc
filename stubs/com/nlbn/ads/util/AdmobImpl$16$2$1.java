/* Stand-in for a missing piece of the private ad wrapper com.nlbn.ads (not served), written from its callers. */
package com.nlbn.ads.util;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** The shown interstitial is over, closed or failed: the loading dialog goes and the flow goes on. */
class AdmobImpl$16$2$1 extends FullScreenContentCallback {
    final AdmobImpl$16$2 outer;

    AdmobImpl$16$2$1(AdmobImpl$16$2 outer) {
        this.outer = outer;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        outer.outer.dialog.dismiss();
        outer.outer.callback.onAdClosed();
        outer.outer.callback.onNextAction();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        onAdDismissedFullScreenContent();
    }
}
