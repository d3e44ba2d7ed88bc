/* Stand-in for the ad wrapper's (com.nlbn.ads, not served) rate dialog type: the app's own rate dialog (app.rate.RateDialogFragment) is the one CallbackAdapter kind 8 reports the review flow to. */
package com.nlbn.ads.rate;

public interface RateAppDiaLog {
    Object l = null;
}
