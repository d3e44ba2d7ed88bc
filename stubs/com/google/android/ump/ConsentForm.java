/* Stand-in for Google's User Messaging Platform (not served here): consent is obtained at once and the form reports no error. */
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
