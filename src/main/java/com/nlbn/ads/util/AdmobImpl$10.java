package com.nlbn.ads.util;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import futures.AdLoadFuture;

/**
 * Bridges an AdListener to an AdLoadFuture; only failure is handled here, completing the future
 * with null.
 */
class AdmobImpl$10 extends AdListener {
    public final AdLoadFuture callback;

    public AdmobImpl$10(AdLoadFuture adLoadFuture) {
        this.callback = adLoadFuture;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        // Skipping an already-finished future keeps a late failure from overwriting a result.
        if (!callback.isDone()) {
            callback.complete(null);
        }
    }
}
