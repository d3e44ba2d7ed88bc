package ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.nlbn.ads.callback.AdCallback;

import kotlin.jvm.functions.Function0;

/**
 * Ad callback whose type only toggles extra logging on load failure.
 */
public final class AdLoadCallback extends AdCallback {
    public final int type;
    public final Function0<?> onDismiss;
    public final Function0<?> onNext;
    /**
     * When true, a completed ad does not restart the frequency timer.
     */
    public final boolean skipTimeUpdate;
    public final boolean isNative;
    public final Function0<?> onRevenue;
    /**
     * The wrapper may report a failed load both ways (onAdFailedToLoad and onNextAction); the
     * caller's flow goes on once.
     */
    private boolean wentOn;

    public AdLoadCallback(Function0<?> onDismiss, Function0<?> onNext, boolean skipTimeUpdate, boolean isNative, Function0<?> onRevenue, int type) {
        this.type = type;
        this.onDismiss = onDismiss;
        this.onNext = onNext;
        this.skipTimeUpdate = skipTimeUpdate;
        this.isNative = isNative;
        this.onRevenue = onRevenue;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (type) {
            case 0:
                super.onAdFailedToLoad(loadAdError);
                // Failure runs onDismiss so the caller proceeds as if the ad was closed.
                if (firstGoOn()) this.onDismiss.invoke();
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                Log.d("AdsCommon", "onAdFailedToLoad: " + loadAdError);
                if (firstGoOn()) this.onDismiss.invoke();
                return;
        }
    }

    @Override
    public final void onEarnRevenue(Double d) {
        switch (type) {
            case 0:
                super.onEarnRevenue(d);
                // onRevenue ignores the amount passed in.
                this.onRevenue.invoke();
                return;
            default:
                super.onEarnRevenue(d);
                this.onRevenue.invoke();
                return;
        }
    }

    @Override
    public final void onNextAction() {
        switch (type) {
            case 0:
                super.onNextAction();
                if (!firstGoOn()) return;
                // Dismiss runs before next, then the timestamp updates after both actions.
                this.onDismiss.invoke();
                this.onNext.invoke();
                // isNative chooses which timer restarts: lastNativeTime or lastInterTime.
                if (!this.skipTimeUpdate) {
                    if (this.isNative) {
                        AdsManager.lastNativeTime = System.currentTimeMillis();
                        return;
                    } else {
                        AdsManager.lastInterTime = System.currentTimeMillis();
                        return;
                    }
                }
                return;
            default:
                super.onNextAction();
                if (!firstGoOn()) return;
                this.onDismiss.invoke();
                this.onNext.invoke();
                if (!this.skipTimeUpdate) {
                    if (this.isNative) {
                        AdsManager.lastNativeTime = System.currentTimeMillis();
                        return;
                    } else {
                        AdsManager.lastInterTime = System.currentTimeMillis();
                        return;
                    }
                }
                return;
        }
    }

    private boolean firstGoOn() {
        if (wentOn) return false;
        wentOn = true;
        return true;
    }
}
