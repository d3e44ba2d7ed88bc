/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.util;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

/** Ad events go to (stand-in) analytics, which only logs them. */
public final class FirebaseUtil {
    public static void b(Context context, AdValue value, String adUnitId, AdType type) {
        Bundle bundle = new Bundle();
        bundle.putLong("value_micros", value.getValueMicros());
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putString("ad_type", type.name());
        FirebaseAnalytics.getInstance(context).logEvent("paid_ad_impression", bundle);
    }

    public static void logClickAdsEvent(Context context, String adUnitId) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        FirebaseAnalytics.getInstance(context).logEvent("event_user_click_ads", bundle);
    }

    public static void logTimeLoadAds(Context context, int seconds) {
        Bundle bundle = new Bundle();
        bundle.putInt("time_load", seconds);
        FirebaseAnalytics.getInstance(context).logEvent("event_time_load_ads", bundle);
    }
}
