package app.handlers;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.nlbn.ads.util.ConsentHelper;

public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentHelper helper;
    public final Activity activity;
    public final Runnable onDone;

    public ConsentUpdateListener(ConsentHelper helper, Activity activity, Runnable onDone) {
        this.helper = helper;
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateSuccessListener
    public final void onConsentInfoUpdateSuccess() {
        // A second success while helper.a is set returns early, so only one form load runs at a
        // time. In that case onDone is not passed on.
        if (this.helper.a) {
            return;
        }
        // Set before the form call, so a re-entrant success callback sees it.
        this.helper.a = true;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, new ConsentFormDismissListener(this.helper, this.activity, this.onDone));
    }

    @Override // com.google.android.ump.ConsentInformation.OnConsentInfoUpdateFailureListener
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ConsentHelper consentHelper = this.helper;
        // On failure onDone still goes to the helper, so the caller is not left waiting; the error
        // is only logged.
        consentHelper.a(consentHelper.b, this.onDone);
        Log.w("AD_HANDLER", formError.getErrorCode() + ": " + formError.getMessage());
    }
}
