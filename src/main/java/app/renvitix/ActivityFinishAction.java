package app.renvitix;

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.renvitix.RenviTixActivity;

import ads.AdsManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback that closes the category screen, with the finish behaviour chosen by the
 * type code passed at construction.
 */
public final class ActivityFinishAction implements Function0<Object> {
    public final int type;
    public final RenviTixActivity activity;

    public ActivityFinishAction(RenviTixActivity renviTixActivity, int type) {
        this.type = type;
        this.activity = renviTixActivity;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        RenviTixActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // Type 0 clears the cached back-home interstitial before loading new ads, so a
                // fresh one is loaded before the activity finishes.
                AdsManager.backHomeInterAd = null;
                AdsManager.loadBackHomeInter(activity);
                AdsManager.loadNativeFull(activity);
                activity.finish();
                return unit;
            // Any other type code only finishes the activity, with no ad work.
            default:
                activity.finish();
                return unit;
        }
    }
}
