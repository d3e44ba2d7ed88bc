/* Compile-only stand-in for the ad wrapper's rate dialog, which a merged app class names (that kind is never reached). */
package com.nlbn.ads.rate;

public class RateAppDiaLog {
    public static Object l;
}
