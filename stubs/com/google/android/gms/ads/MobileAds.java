/* Stand-in for the Google Mobile Ads SDK (not served here): plain, only the members the app calls; every load answers "no fill". */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    /** There is no SDK to start. */
    public static void initialize(Context context) {}
}
