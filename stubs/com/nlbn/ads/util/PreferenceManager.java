/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceManager {
    static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("ads_wrapper", Context.MODE_PRIVATE);
    }
}
