package com.bytedance.sdk.shortplay.request;

import com.bytedance.sdk.shortplay.api.PSSDK;

/**
 * Converts the SDK init result into an action result and fails for users below the age limit
 * before any start.
 */
final class InitListener implements PSSDK.PSSDKInitListener {
    final PSSDK.ActionResultListener callback;

    public InitListener(PSSDK.ActionResultListener actionResultListener) {
        this.callback = actionResultListener;
    }

    @Override
    public void onInitFinished(boolean initialized, PSSDK.ErrorInfo errorInfo) {
        if (initialized) {
            if (!SdkContext.ageAllowed) {
                PSSDK.ActionResultListener listener = callback;
                if (listener != null) {
                    listener.onFail(PSSDK.ErrorInfo.SDK_NOT_AVAILABLE_BY_AGE_LOWER_THAN_18);
                }
                return;
            }
            // Starting here hands the original callback on, so its success comes from
            // SdkInitializer and not from this listener.
            SdkInitializer.start(callback);
            return;
        }
        PSSDK.ActionResultListener listener = callback;
        if (listener != null) {
            listener.onFail(errorInfo);
        }
    }
}
