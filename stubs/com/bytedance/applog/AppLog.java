/*
 * Stand-in for ByteDance's AppLog analytics library: present, so the app's availability probe
 * (ViewFinder.isAppLogAvailable) finds it; it logs nothing.
 */
package com.bytedance.applog;

public final class AppLog {
    public static final Object a = new Object();

    private AppLog() {
    }
}
