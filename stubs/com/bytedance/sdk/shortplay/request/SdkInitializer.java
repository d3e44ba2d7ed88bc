/*
 * Stand-in for the short-play SDK's start step after init: the stand-in needs no further start, so
 * the caller's action goes on at once.
 */
package com.bytedance.sdk.shortplay.request;

import com.bytedance.sdk.shortplay.api.PSSDK;

final class SdkInitializer {
    private SdkInitializer() {
    }

    static void start(PSSDK.ActionResultListener listener) {
        if (listener != null) listener.onSuccess();
    }
}
