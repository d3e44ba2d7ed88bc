package com.nlbn.ads.util;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.nlbn.ads.callback.RewardCallback;

/**
 * Forwards reward events to an optional RewardCallback.
 */
class AdmobImpl$19 implements OnUserEarnedRewardListener {
    public final RewardCallback callback;

    public AdmobImpl$19(RewardCallback rewardCallback) {
        this.callback = rewardCallback;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        RewardCallback rewardCallback = this.callback;
        // A null callback means the reward is silently ignored.
        if (rewardCallback != null) {
            rewardCallback.onEarnedReward(rewardItem);
        }
    }
}
