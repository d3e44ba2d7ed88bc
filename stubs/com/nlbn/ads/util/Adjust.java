/* Stand-in for the wrapper's Adjust attribution hook (not served): nothing is tracked. */
package com.nlbn.ads.util;

import android.app.Application;

public final class Adjust {
    private static final Adjust instance = new Adjust();

    public static Adjust getInstance() {
        return instance;
    }

    public void init(Application application, String token, Boolean debug) {}
}
