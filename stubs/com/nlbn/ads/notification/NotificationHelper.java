/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.notification;

import android.content.Context;
import android.content.Intent;
import java.util.List;

/** The wrapper's re-engagement notifications: no notification config is served, so none is set up. */
public final class NotificationHelper {
    private static final NotificationHelper instance = new NotificationHelper();

    public static NotificationHelper getInstance() {
        return instance;
    }

    public void initNotification(Intent openIntent) {}

    public NotificationConfig getNotificationConfig() {
        return null;
    }

    public void showRecentAppNotification(Context context, Intent openIntent) {}

    public interface NotificationConfig {
        List<SpecialRecent> getSpecialRecentActivity();

        Recent getRecent();

        Toggle getAfter30min();

        Toggle getAfter5min();

        boolean isEnableHandleNewFile();
    }

    public interface SpecialRecent {
        String getScreenName();

        String getTitle();

        String getContent();

        int getDelay();
    }

    public interface Recent {
        List<String> getActivitySpecificTargets();
    }

    public interface Toggle {
        boolean getEnableNotification();
    }
}
