/*
 * Stand-in for the short-play SDK's error tracker: a session id for list requests, and a log line
 * for each error code a response carries.
 */
package com.bytedance.sdk.shortplay.request;

import java.util.UUID;

import okhttp3.Response;

final class ReportTracker {
    static final String sessionId = UUID.randomUUID().toString();

    private ReportTracker() {
    }

    static void report(Response response, int code, String message) {
        Logger.log("server error", response.request().url(), code, message);
    }
}
