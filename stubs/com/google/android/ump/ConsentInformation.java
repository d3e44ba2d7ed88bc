/* Stand-in for Google's User Messaging Platform (not served here): consent is obtained at once and the form reports no error. */
package com.google.android.ump;

import android.app.Activity;

/** Consent is not required, so ads may be requested until reset, and again once consent is asked for. */
public final class ConsentInformation {
    private boolean obtained = true;

    public void requestConsentInfoUpdate(Activity activity, OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        obtained = true;
        // onFailure is never called here, unlike the SDK.
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean canRequestAds() {
        return obtained;
    }

    public void reset() {
        obtained = false;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
