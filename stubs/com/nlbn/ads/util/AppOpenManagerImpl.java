/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.util;

public final class AppOpenManagerImpl {
    private static final AppOpenManagerImpl instance = new AppOpenManagerImpl();
    public boolean skipResume;

    public static AppOpenManagerImpl getInstance() {
        return instance;
    }
}
