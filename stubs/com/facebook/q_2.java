/* Compile-only stand-in for a minified Facebook SDK internal that a merged app class names (that kind is never reached). */
package com.facebook;

import android.content.Context;

import java.util.concurrent.Executor;

public final class q_2 {
    public static Executor c() {
        throw new UnsupportedOperationException("Facebook stand-in");
    }

    /** The SDK's application context. */
    public static Context a() {
        return FacebookSdk.getApplicationContext();
    }

    /** The Graph API version requests and dialogs use. */
    public static String d() {
        return FacebookSdk.getGraphApiVersion();
    }
}
