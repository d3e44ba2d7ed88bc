/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.util;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdResult {
    public final boolean isSuccess;
    public final Object ad;
    public final NativeAd nativeAd;

    private AdResult(boolean isSuccess, Object ad) {
        this.isSuccess = isSuccess;
        this.ad = ad;
        this.nativeAd = ad instanceof NativeAd ? (NativeAd) ad : null;
    }

    public static AdResult success(Object ad) {
        return new AdResult(true, ad);
    }

    public static AdResult failure() {
        return new AdResult(false, null);
    }
}
