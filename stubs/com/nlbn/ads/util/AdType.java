/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.util;

public enum AdType {
    APP_OPEN, BANNER, INTERSTITIAL, NATIVE, REWARDED
}
