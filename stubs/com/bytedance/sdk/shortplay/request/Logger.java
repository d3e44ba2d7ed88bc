/*
 * Stand-in for the short-play SDK's logger: one debug line per call.
 */
package com.bytedance.sdk.shortplay.request;

import android.util.Log;

final class Logger {
    private Logger() {
    }

    static void log(String message, Object... values) {
        StringBuilder line = new StringBuilder(message);
        for (Object value : values) line.append(' ').append(value);
        Log.d("PSSDK", line.toString());
    }
}
