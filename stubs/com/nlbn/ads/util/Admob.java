/* Stand-in for the private ad wrapper com.nlbn.ads (not served): plain, only the members the app calls. */
package com.nlbn.ads.util;

/** The wrapper's entry point; its work is in AdmobImpl. */
public class Admob extends AdmobImpl {
    private static final Admob instance = new Admob();

    public static Admob getInstance() {
        return instance;
    }
}
