package app.favourite;

import android.content.Intent;

import com.zenvovia.liveshort.ixdatra.goodreels.presentation.favourite.FavouriteActivity;
import com.nlbn.ads.util.AppOpenManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action value picks the behaviour: 0 finishes the activity's task affinity, 1 opens the date
 * settings screen, and any other value clears the container.
 */
public final class FavouriteActionFunction implements Function0<Unit> {
    public final int action;
    public final FavouriteActivity activity;


    public FavouriteActionFunction(FavouriteActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        FavouriteActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.finishAffinity();
                return unit;
            case 1:
                // Runs before the launch, so it is already in effect when the activity is left for
                // the settings screen.
                AppOpenManager.getInstance().disableAppResumeWithActivity(FavouriteActivity.class);
                activity.getActivityLauncher().launch(new Intent("android.settings.DATE_SETTINGS"));
                return unit;
            default:
                activity.viewBinding().adContainer.removeAllViews();
                return unit;
        }
    }
}
