/*
 * Stand-in for the short-play SDK's player helpers: dp to px, and seconds split into minutes and
 * seconds.
 */
package com.bytedance.sdk.ixdatra.request;

import android.content.Context;

public final class PlayerUtils {
    private PlayerUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** {minutes, seconds}: 125 gives {2, 5}. */
    public static long[] splitTime(long seconds) {
        return new long[]{seconds / 60, seconds % 60};
    }
}
