/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.callback;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface RewardCallback {
    void onEarnedReward(RewardItem item);

    void onAdFailedToShow(int code);
}
