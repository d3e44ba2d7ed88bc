/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.util;

import android.app.Activity;
import android.content.Context;
import app.handlers.ConsentUpdateListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/** Asks the (stand-in) UMP for consent through the first commit's consent listeners. */
public final class ConsentHelper {
    private static ConsentHelper instance;
    /** Set while a consent form is loading or showing. */
    public boolean a;
    public final ConsentInformation b;

    private ConsentHelper(Context context) {
        b = UserMessagingPlatform.getConsentInformation(context);
    }

    public static synchronized ConsentHelper getInstance(Context context) {
        if (instance == null) instance = new ConsentHelper(context.getApplicationContext());
        return instance;
    }

    public void obtainConsentAndShow(Activity activity, Runnable onDone) {
        ConsentUpdateListener listener = new ConsentUpdateListener(this, activity, onDone);
        b.requestConsentInfoUpdate(activity, listener, listener);
    }

    /** Consent gathering is over, with or without a form: the caller goes on. */
    public void a(ConsentInformation information, Runnable onDone) {
        if (onDone != null) onDone.run();
    }

    public boolean canRequestAds() {
        return b.canRequestAds();
    }

    public boolean canLoadAndShowAds() {
        return b.canRequestAds();
    }

    public void reset() {
        b.reset();
    }
}
