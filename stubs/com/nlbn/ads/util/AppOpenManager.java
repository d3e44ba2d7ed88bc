/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.util;

import android.app.Application;
import java.util.HashSet;
import java.util.Set;

/** Keeps the app-resume ad switches; no app-open ad ever loads here, so none is shown on resume. */
public final class AppOpenManager {
    private static final AppOpenManager instance = new AppOpenManager();
    private Application application;
    private String appResumeAdId;
    private boolean appResumeEnabled;
    private boolean interstitialShowing;
    private final Set<Class<?>> disabledActivities = new HashSet<>();

    public static AppOpenManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public boolean isInitialized() {
        return application != null;
    }

    public void setAppResumeAdId(String adUnitId) {
        this.appResumeAdId = adUnitId;
    }

    public void enableAppResume() {
        appResumeEnabled = true;
    }

    public void disableAppResume() {
        appResumeEnabled = false;
    }

    public void enableAppResumeWithActivity(Class<?> activity) {
        disabledActivities.remove(activity);
    }

    public void disableAppResumeWithActivity(Class<?> activity) {
        disabledActivities.add(activity);
    }

    /** A click on an ad leaves the app; coming back from it shows no resume ad. */
    public void disableAdResumeByClickAction() {
        AppOpenManagerImpl.getInstance().skipResume = true;
    }

    public void setInterstitialShowing(boolean showing) {
        interstitialShowing = showing;
    }
}
